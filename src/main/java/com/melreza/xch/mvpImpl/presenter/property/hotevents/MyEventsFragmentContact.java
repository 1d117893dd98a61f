/*
 * Contract for the enrolled-events list. The presenter takes a user id, an order status and paging
 * values; the view gets the parsed list or an error text, each with the caller's tag.
 */
package com.melreza.xch.mvpImpl.presenter.property.hotevents;

import android.content.Context;

import com.melreza.xch.bean.homepage.hotactivity.MyEnrolledResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface MyEventsFragmentContact {
    interface view extends BaseView{
        Context getContext();
        void getUserHotEvents(MyEnrolledResponse myEnrolledResponse, String tag);
        void errorData(String text, String tag);
    }

    interface presenter extends BasePresenter {
        void getUserHotEvents(String userId, String orderStatus,
                              String curPage, String itemsPerPage, String tag);
    }
}
