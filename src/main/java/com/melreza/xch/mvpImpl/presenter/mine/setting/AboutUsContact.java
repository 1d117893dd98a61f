package com.melreza.xch.mvpImpl.presenter.mine.setting;

import android.content.Context;

import com.melreza.xch.bean.mine.UpdateResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

/**
 * Pairs the update-check contracts: the presenter's getUpdate starts a request, and the view
 * receives the response or an error message, each with the caller's tag echoed back.
 */
public interface AboutUsContact {

    interface presenter extends BasePresenter {

        void getUpdate(String tag);


    }

    interface view extends BaseView {

        Context getContext();

        void getUpdate(UpdateResponse response, String tag);

        void errorData(String msg,String tag);

    }



}
