/*
 * Declares the contract between the user-authentication screen and its presenter: presenter
 * methods start requests, and each view method receives the matching parsed response with the
 * caller's requestTag.
 */
package com.melreza.xch.mvpImpl.presenter.user;

import android.content.Context;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.QueryHousingResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface UserAuthContact {
    interface view extends BaseView {
        void sendIdentifyCode(BaseResponse resp, String requestTag);

        void queryHousingByPersonRegist(QueryHousingResponse resp, String requestTag);
        void appBoundPersonRegist(AppBoundPersonResponse resp, String requestTag);

        /**
         * Shared failure callback. msg is either fixed text or an error message, and requestTag
         * names the request that failed.
         */
        void errorData(String msg, String requestTag);
        Context getContext();
    }

    interface presenter extends BasePresenter {
        void sendIdentifyCode(String qPhone, String requestTag);

        void queryHousingByPersonRegist(String userId, String requestTag);
        void appBoundPersonRegist(String uuid, String smsCode, String mobile, String realName, String type
                , String version, String requestTag);
        /**
         * This call has no requestTag and no matching view callback.
         */
        void setDefaultHousingYDD(String uuid, String identifier, String userId, String housingId, String type, String realName);
    }
}
