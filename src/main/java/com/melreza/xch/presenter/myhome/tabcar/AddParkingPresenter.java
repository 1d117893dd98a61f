/*
 * Drives an AddParkingView through four HttpModel requests: listing parkings for a cmuCode,
 * listing the lots inside one parkingCode, adding a parking lot with a car's details, and looking
 * up car info by carNo. Each method builds its own OnHttpListener. The listener hands a success
 * response to the view method named after the request, an error string to errorResult and a
 * failure to error(), so the view handles errors the same way whatever request caused them. The
 * presenter keeps no state beyond the view and the model, and nothing is cached between calls.
 */
package com.melreza.xch.presenter.myhome.tabcar;

import com.melreza.xch.bean.car.AddParkingLotResponse;
import com.melreza.xch.bean.car.QueryCarInfoResponse;
import com.melreza.xch.bean.car.QueryParkingResponse;
import com.melreza.xch.bean.car.QueryParkingsLotsResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.house.view.AddParkingView;

public class AddParkingPresenter {

    private AddParkingView view;
    private HttpModel httpModel;

    /**
     * Each presenter instance makes its own HttpModelImple rather than sharing one.
     */
    public AddParkingPresenter(AddParkingView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    public void queryParking(String cmuCode){
        httpModel.queryParking(cmuCode, new OnHttpListener<QueryParkingResponse>() {
            @Override
            public void onSuccess(QueryParkingResponse response) {
                view.queryParking(response);
            }

            @Override
            public void onError(String error) {
                view.errorResult(error);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            // noData is ignored here, as in the other listeners in this class.
            @Override
            public void noData(QueryParkingResponse response) {

            }
        });
    }

    /**
     * Narrows the query to one parkingCode. The response arrives through the view's
     * queryParkingLots, separate from the queryParking callback, so the view can tell the two
     * lists apart.
     */
    public void queryParkingLots(String cmuCode, String parkingCode){
        httpModel.queryParkingLots(cmuCode, parkingCode, new OnHttpListener<QueryParkingsLotsResponse>() {
            @Override
            public void onSuccess(QueryParkingsLotsResponse response) {
                view.queryParkingLots(response);
            }

            @Override
            public void onError(String error) {
                view.errorResult(error);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(QueryParkingsLotsResponse response) {

            }
        });
    }

    /**
     * Twelve strings and then the listener go to the model in this exact order, with parkingLotNum
     * last and remark and extra as separate slots. Keep call sites aligned, since the compiler
     * cannot catch two String arguments being swapped.
     */
    public void addParkingLot(String cmuCode, String parkingCode, String plateNo, String carType,
                              String carColor, String brand, String name, String mobile, String userCode,
                              String remark, String extra, String parkingLotNum){
        httpModel.addParkingLot(cmuCode, parkingCode, plateNo, carType, carColor, brand, name, mobile,
                userCode, remark, extra, parkingLotNum, new OnHttpListener<AddParkingLotResponse>() {
                    @Override
                    public void onSuccess(AddParkingLotResponse response) {
                        view.addParkingLot(response);
                    }

                    @Override
                    public void onError(String error) {
                        view.errorResult(error);
                    }

                    @Override
                    public void onFailure() {
                        view.error();
                    }

                    @Override
                    public void noData(AddParkingLotResponse response) {

                    }
                });

    }

    /**
     * This is the same car lookup and routing as CarPresenter's, and the result lands in the
     * view's queryCmuCarInfoYDD.
     */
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

            @Override
            public void noData(QueryCarInfoResponse response) {

            }
        });
    }

}
