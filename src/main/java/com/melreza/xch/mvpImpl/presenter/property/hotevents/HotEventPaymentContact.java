/*
 * Declares the contract for a payment screen that can cancel the user's event and load that user's
 * event details. Cancel replies arrive as a plain BaseResponse.
 */
package com.melreza.xch.mvpImpl.presenter.property.hotevents;

import android.content.Context;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.hotactivity.MyHotEventInfoResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface HotEventPaymentContact {

    interface presenter extends BasePresenter{

        void cancelMyEvent(String userId, String actId, String tag);

        void getMyEventInfo(String userId, String actId, String tag);
    }

    interface view extends BaseView {
        void cancelMyEvent(BaseResponse response, String tag);
        void getMyEventInfo(MyHotEventInfoResponse response, String tag);

        /**
         * Failure callback for either call, with its tag.
         */
        void errorData(String msg, String tag);

        /**
         * 获取Context对象信息;
         */
        Context getContext();
    }
}
