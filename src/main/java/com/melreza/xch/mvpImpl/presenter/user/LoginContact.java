/*
 * Declares the contract between the login screen and its presenter. The presenter logs in, loads
 * the user's housing list, loads bound-person info and sets a default housing. The view receives
 * each parsed response or an error message, always together with the caller's tag.
 */
package com.melreza.xch.mvpImpl.presenter.user;

import android.content.Context;

import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.LoginResponse;
import com.melreza.xch.bean.user.QueryHousingResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface LoginContact {

    interface view extends BaseView {
        void errorData(String errorMsg, String tag);

        Context getContext();

        void appLogin(LoginResponse response, String tag);

        void queryHousingByPersonRegist(QueryHousingResponse response, String tag);

        void queryPersonByUuidYDD(AppBoundPersonResponse response, String tag);

    }

    interface presenter extends BasePresenter {
        /**
         * The view has no callback matching this method, so only its failures can reach the view.
         */
        void setDefaultHousingYDD(String uuid, String identifier, String userId, String housingId, String type,String tag);

        void appLogin(String identifier, String credential,String tag);

        void queryHousingByPersonRegist(String userId,String tag);

        void queryPersonByUuidYDD(String uuId,String tag);

    }
}
