package com.melreza.xch.mvpImpl.presenter.mine.setting;

import android.content.Context;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

/**
 * Pairs the account-cancel contracts: the presenter's cancelAccount sends a userUuid, and the view
 * receives the response or an error message, each with the caller's tag echoed back.
 */
public interface CancelAccountContact {

    interface presenter extends BasePresenter {


        void cancelAccount(String userUuid, String tag);


    }

    interface view extends BaseView {

        Context getContext();

        void cancelAccount(BaseResponse response, String tag);

        void errorData(String msg,String tag);

    }



}
