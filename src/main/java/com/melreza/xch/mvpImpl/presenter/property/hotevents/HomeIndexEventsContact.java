/*
 * Declares the contract for a screen that lists hot events page by page and can open one event's
 * details. Paging values travel as strings, and each reply or error carries back the caller's tag.
 */
package com.melreza.xch.mvpImpl.presenter.property.hotevents;

import android.content.Context;

import com.melreza.xch.bean.homepage.hotactivity.HotEventInfoResponse;
import com.melreza.xch.bean.homepage.hotactivity.HotEventsResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface HomeIndexEventsContact {

    interface presenter extends BasePresenter{

        void getHotEvents(String userId, String housingId, String activityStatus, String actType,
                          String curPage, String itemsPerPage, String tag);

        void getHotEventInfo(String userId, String actId, String tag);
    }

    interface view extends BaseView {
        void getHotEvents(HotEventsResponse response, String tag);
        void getHotEventInfo(HotEventInfoResponse response, String tag);

        /**
         * Shared failure callback for both the list request and the detail request.
         */
        void errorData(String msg, String tag);

        /**
         * 获取Context对象信息;
         */
        Context getContext();
    }
}
