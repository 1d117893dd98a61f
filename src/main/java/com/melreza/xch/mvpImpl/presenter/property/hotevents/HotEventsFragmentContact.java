/*
 * Declares the contract for a screen that pages through hot events, filtered by housing id,
 * validStatus and actStatus, and opens single-event details. All arguments travel as strings.
 */
package com.melreza.xch.mvpImpl.presenter.property.hotevents;

import android.content.Context;

import com.melreza.xch.bean.homepage.hotactivity.HotEventInfoResponse;
import com.melreza.xch.bean.homepage.hotactivity.HotEventsResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface HotEventsFragmentContact {

    interface presenter extends BasePresenter{

        void getAppHotEvents(String userId, String housingId, String validStatus, String actStatus, String curPage, String itemPerPage, String tag);
        void getAppHotEventInfo(String userId, String actId, String tag);
    }

    interface view extends BaseView {
        void getAppHotEvents(HotEventsResponse response, String tag);
        void getAppHotEventInfo(HotEventInfoResponse response, String tag);
        /**
         * Failure callback for both requests, returning the tag of the call that failed.
         */
        void errorData(String msg, String tag);

        /**
         * 获取Context对象信息;
         */
        Context getContext();
    }
}
