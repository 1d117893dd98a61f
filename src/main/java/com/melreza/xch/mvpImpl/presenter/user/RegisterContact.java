/*
 * Declares the registration contract. It covers sending an SMS code, registering, and a query
 * keyed by card type, and returns each result or error to the view with the caller's tag.
 */
package com.melreza.xch.mvpImpl.presenter.user;

import android.content.Context;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.user.AppRegisterResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface RegisterContact {

    interface view extends BaseView {
        void errorData(String errorMsg, String tag);

        Context getContext();

        void sendIdentifyCode(BaseResponse response,String tag);

        void appRegister(AppRegisterResponse response,String tag);

        void appRegisterQuery(BaseResponse response, String tag);
    }

    interface presenter extends BasePresenter {
        void sendIdentifyCode(String telephone,String tag);

        /**
         * The parameter order here is type, smsCode, mobile, which differs from appModifyPassword
         * in ForgetPwdContact, so positional arguments must not be copied between the two.
         */
        void appRegister(String identifier, String credential,String type, String smsCode,String mobile,String invitCode,String tag);

        void appRegisterQuery(String cardType,String tag);

    }
}
