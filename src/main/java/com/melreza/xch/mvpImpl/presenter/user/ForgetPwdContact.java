/*
 * Declares the contract between the forgotten-password screen and its presenter. The presenter
 * sends an SMS code and submits a password change, and the view gets back each response or an
 * error message along with the caller's tag.
 */
package com.melreza.xch.mvpImpl.presenter.user;

import android.content.Context;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface ForgetPwdContact {

    interface view extends BaseView {
        void errorData(String errorMsg, String tag);

        Context getContext();

        void sendIdentifyCode(BaseResponse response, String tag);

        void appModifyPassword(BaseResponse response, String tag);

    }

    interface presenter extends BasePresenter {
        void sendIdentifyCode(String telephone,String tag);

        void appModifyPassword(String identifier, String credential,String mobile, String smsCode,String type,String tag);

    }
}
