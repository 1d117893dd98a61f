/*
 * Contract for one enrolled event. The presenter fetches its details or cancels it by user id and
 * record id; the view receives the detail reply, the cancel reply or an error text, each with the
 * caller's tag.
 */
package com.melreza.xch.mvpImpl.presenter.property.hotevents;

import android.content.Context;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.hotactivity.MyHotEventInfoResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface MyHotEventInfoContact {
    interface view extends BaseView{
        Context getContext();
        void getMyEventInfo(MyHotEventInfoResponse myHotEventInfoResponse, String tag);
        void cancelMyEvent(BaseResponse baseResponse, String tag);
        void errorData(String text, String tag);
    }

    interface presenter extends BasePresenter {
        void getMyEventInfo(String userId, String id, String tag);
        void cancelMyEvent(String userId, String id, String tag);
    }
}
