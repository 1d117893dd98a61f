package com.melreza.xch.mvpImpl.presenter.guide;

import android.content.Context;

import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.LoginResponse;
import com.melreza.xch.bean.user.QueryHousingResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

/**
 * Contract for the splash screen: login, housing lookup, bound-person lookup and setting the
 * default housing. Each view callback gets the tag passed with its request.
 */
public interface SplashContact {

    interface presenter extends BasePresenter {

        void appLogin(String userId,String passWord,String tag);
        void queryHousingByPersonRegist(String userId,String tag);
        void queryPersonByUuidYDD(String userId,String tag);
        void setDefaultHousingYDD(String uuid,String identifier,String userId,String housingId, String type, String tag);

    }

    interface view extends BaseView {


        void appLogin(LoginResponse response,String tag);
        void queryHousingByPersonRegist(QueryHousingResponse response,String tag);

        void queryPersonByUuidYDD(AppBoundPersonResponse result,String tag);
        Context getContext();

        void errorData(String msg, String tag);

    }


}
