/*
 * Pairs a presenter that requests service data for one housing id with a view that receives either
 * the parsed result or an error message, each carrying back the caller's tag.
 */
package com.melreza.xch.mvpImpl.presenter.index.houseservice;

import android.content.Context;

import com.melreza.xch.bean.homepage.houseservice2.SelectServiceResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface  HouseServiceIndexContact {

    interface presenter extends BasePresenter {
        void selectServiceApp(String housingId, String tag);
    }

    interface view extends BaseView {

        void selectServiceApp(SelectServiceResponse.SelectService response, String tag);

        void errorData(String message, String tag);

        Context getContext();

    }

}
