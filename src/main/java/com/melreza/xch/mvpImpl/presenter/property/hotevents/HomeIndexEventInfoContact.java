/*
 * Declares the contract between a screen and its presenter for loading one hot event's details and
 * sending a prepay request. Each presenter call takes a tag that comes back with the matching view
 * result.
 */
package com.melreza.xch.mvpImpl.presenter.property.hotevents;

import android.content.Context;

import com.melreza.xch.bean.homepage.hotactivity.HotEventInfoResponse;
import com.melreza.xch.bean.homepage.hotactivity.PrePayAppResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface HomeIndexEventInfoContact {

    interface presenter extends BasePresenter{

        void getHotEventInfo(String userId, String actId, String tag);

        void prePayAppActivity(String userId, String id, String tag);
    }

    interface view extends BaseView {
        void getHotEventInfo(HotEventInfoResponse response, String tag);
        void prePayAppActivity(PrePayAppResponse response, String tag);

        /**
         * Receives the failure text for either call, together with the tag of the call that
         * failed.
         */
        void errorData(String msg, String tag);

        /**
         * 获取Context对象信息;
         */
        Context getContext();
    }
}
