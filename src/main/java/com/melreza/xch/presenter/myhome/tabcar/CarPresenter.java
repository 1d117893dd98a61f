/*
 * Looks up car info for a cmuCode and carNo through the HttpModel and hands the outcome to a
 * CarView. The response goes to queryCmuCarInfoYDD on success, the error text to errorResult, and
 * a failure to a bare error() call.
 */
package com.melreza.xch.presenter.myhome.tabcar;

import com.melreza.xch.bean.car.QueryCarInfoResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.house.view.CarView;

public class CarPresenter {

    private CarView view;
    private HttpModel httpModel;

    public CarPresenter(CarView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    public void queryCmuCarInfoYDD(String cmuCode, String carNo){
        httpModel.queryCmuCarInfoYDD(cmuCode, carNo, new OnHttpListener<QueryCarInfoResponse>() {
            @Override
            public void onSuccess(QueryCarInfoResponse response) {
                view.queryCmuCarInfoYDD(response);
            }

            @Override
            public void onError(String error) {
                view.errorResult(error);

            }

            @Override
            public void onFailure() {
                view.error();
            }

            // noData calls into the view at no point, so a view waiting on this lookup gets no
            // callback for that outcome.
            @Override
            public void noData(QueryCarInfoResponse response) {

            }
        });
    }

}
