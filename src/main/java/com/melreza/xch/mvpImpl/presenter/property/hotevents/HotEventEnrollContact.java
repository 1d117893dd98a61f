/*
 * Declares the contract for enrolling in a hot event and for requesting a prepay. The enrollment
 * call carries name, mobile and head counts as strings, and every view callback returns the
 * caller's tag.
 */
package com.melreza.xch.mvpImpl.presenter.property.hotevents;

import android.content.Context;

import com.melreza.xch.bean.homepage.hotactivity.HotEnrollResponse;
import com.melreza.xch.bean.homepage.hotactivity.PrePayAppResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface HotEventEnrollContact {

    interface presenter extends BasePresenter{

        void applyAppActivity(String userId, String actId, String housingId, String enrollRealName,
                              String enrollMobile, String adultCount, String childrenCount, String tag);

        void prePayAppActivity(String userId, String id, String tag);
    }

    interface view extends BaseView {
        void applyAppActivity(HotEnrollResponse response, String tag);
        void prePayAppActivity(PrePayAppResponse response, String tag);

        /**
         * Failure callback shared by enrollment and prepay.
         */
        void errorData(String msg, String tag);

        /**
         * 获取Context对象信息;
         */
        Context getContext();
    }
}
