/*
 * Passes fourteen string fields for adding car info to the HttpModel and sends the outcome back to
 * an AddCarView. A success response goes to the view's addCmuCarInfoYDD, onError's text goes to
 * errorResult, and onFailure becomes a bare error() call.
 */
package com.melreza.xch.presenter.myhome.tabcar;

import com.melreza.xch.bean.car.AddCarInfoResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.house.view.AddCarView;

public class AddCarPresenter {

    private AddCarView view;
    private HttpModel httpModel;

    public AddCarPresenter(AddCarView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    /**
     * The arguments go through in exactly the order the model's addCmuCarInfoYDD takes them. All
     * fourteen are Strings, so swapping two still compiles but sends the wrong fields.
     */
    public void addCmuCarInfoYDD(String cmuCode, String plateNo, String carType, String carColor,
                                 String brand, String name, String mobile, String userCode, String buildingName,
                                 String parkingCode, String remark, String note, String jszName, String jszNo){
        httpModel.addCmuCarInfoYDD(cmuCode, plateNo, carType, carColor, brand, name, mobile, userCode, buildingName, parkingCode, remark, note, jszName, jszNo,
                new OnHttpListener<AddCarInfoResponse>() {
                    @Override
                    public void onSuccess(AddCarInfoResponse response) {
                        view.addCmuCarInfoYDD(response);
                    }

                    @Override
                    public void onError(String error) {
                        view.errorResult(error);
                    }

                    @Override
                    public void onFailure() {
                        view.error();
                    }

                    // A noData result calls no view method, so the view gets no callback for that
                    // outcome.
                    @Override
                    public void noData(AddCarInfoResponse response) {

                    }
                });
    }
}
