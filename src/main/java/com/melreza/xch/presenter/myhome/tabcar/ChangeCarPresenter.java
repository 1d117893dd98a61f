/*
 * Fetches car info and submits a new parking position, each through the HttpModel, with results
 * returned to a ChangeCarView. Both methods send success to a view method named after the request,
 * onError's text to errorResult and onFailure to error(). Nothing here enforces an order between
 * the two calls.
 */
package com.melreza.xch.presenter.myhome.tabcar;

import com.melreza.xch.bean.car.ModifyParkingLotResponse;
import com.melreza.xch.bean.car.QueryCarInfoResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.house.view.ChangeCarView;

public class ChangeCarPresenter {

    /**
     * This field is named changeCarView rather than view, and it is the only reference the
     * listeners use.
     */
    private ChangeCarView changeCarView;
    private HttpModel httpModel;

    public ChangeCarPresenter(ChangeCarView view) {
        changeCarView = view;
        httpModel = new HttpModelImple();
    }

    public void queryCmuCarInfoYDD(String cmuCode, String carNo){
        httpModel.queryCmuCarInfoYDD(cmuCode, carNo, new OnHttpListener<QueryCarInfoResponse>() {
            @Override
            public void onSuccess(QueryCarInfoResponse response) {
                changeCarView.queryCmuCarInfoYDD(response);
            }

            @Override
            public void onError(String error) {
                changeCarView.errorResult(error);

            }

            @Override
            public void onFailure() {
                changeCarView.error();
            }

            @Override
            public void noData(QueryCarInfoResponse response) {

            }
        });
    }

    /**
     * The five strings go to the model as cmuCode, parkingCode, userCode, parkingPosition, carNo.
     * carNo comes last here but second in queryCmuCarInfoYDD, so take care when mapping arguments.
     */
    public void modifyParkCarPositionYDD(String cmuCode, String parkingCode, String userCode, String parkingPosition, String carNo){
        httpModel.modifyParkCarPositionYDD(cmuCode, parkingCode, userCode, parkingPosition, carNo, new OnHttpListener<ModifyParkingLotResponse>() {
            @Override
            public void onSuccess(ModifyParkingLotResponse response) {
                changeCarView.modifyParkCarPositionYDD(response);
            }

            @Override
            public void onError(String error) {
                changeCarView.errorResult(error);

            }

            @Override
            public void onFailure() {
                changeCarView.error();
            }

            // A noData result is dropped and reaches neither view method.
            @Override
            public void noData(ModifyParkingLotResponse response) {

            }
        });
    }
}
