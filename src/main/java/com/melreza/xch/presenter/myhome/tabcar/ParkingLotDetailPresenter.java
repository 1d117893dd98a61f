/*
 * Requests a user's parking lots with getUserPakinglot, the same call HouseParkingPresenter makes,
 * and forwards the result to a ParkingLotDetailView. Error text goes to errorResult and a failure
 * goes to error().
 */
package com.melreza.xch.presenter.myhome.tabcar;

import com.melreza.xch.bean.car.QueryPhoneLotsResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.house.view.ParkingLotDetailView;

public class ParkingLotDetailPresenter {

    private ParkingLotDetailView view;
    private HttpModel httpModel;

    public ParkingLotDetailPresenter(ParkingLotDetailView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    public void queryParkCarPositionByPersonIdYDD(String cmuCode, String userCode, String token){
        httpModel.getUserPakinglot(cmuCode, userCode, token, new OnHttpListener<QueryPhoneLotsResponse>() {
            @Override
            public void onSuccess(QueryPhoneLotsResponse response) {
                view.queryParkCarPositionByPersonIdYDD(response);
            }

            // No view or context check happens before these calls, unlike in
            // HouseParkingPresenter, so the view is called whenever the model reports back.
            @Override
            public void onError(String error) {
                view.errorResult(error);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(QueryPhoneLotsResponse response) {

            }
        });

    }

}
