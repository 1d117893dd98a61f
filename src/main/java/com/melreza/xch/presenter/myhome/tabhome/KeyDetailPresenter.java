/*
 * Loads a house record by houseId and updates two of its settings, doorKeys and isTopWx, each
 * through the HttpModel, with results reported to a KeyDetailView. Each of the three methods wires
 * its own listener, so a success reaches the view method of the same name. onError text and
 * onFailure share errorResult and error() across all three calls. The two update calls are typed
 * to BaseResponse, while the lookup is typed to HouseResponse.
 */
package com.melreza.xch.presenter.myhome.tabhome;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.response.myhome.HouseResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.house.view.KeyDetailView;

public class KeyDetailPresenter {

    private KeyDetailView view;
    private HttpModel httpModel;

    public KeyDetailPresenter(KeyDetailView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    /**
     * houseId is the only key here, and the same id is what modifyDoorKeys and modifyIsTopWx take,
     * so one value can drive all three calls.
     */
    public void queryHouseByHouseId(String houseId){
        httpModel.queryHouseByHouseId(houseId, new OnHttpListener<HouseResponse>() {
            @Override
            public void onSuccess(HouseResponse response) {
                view.queryHouseByHouseId(response);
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
            public void noData(HouseResponse response) {

            }
        });
    }

    /**
     * doorKeys is forwarded as a single String, unchanged; nothing here validates, trims or splits
     * it.
     */
    public void modifyDoorKeys(String houseId, String doorKeys){
        httpModel.modifyDoorKeys(houseId, doorKeys, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                view.modifyDoorKeys(response);
            }

            @Override
            public void onError(String error) {
                view.errorResult(error);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            // A noData result triggers no view callback.
            @Override
            public void noData(BaseResponse response) {

            }
        });
    }



    /**
     * isTopWx is a String, not a boolean, so the caller decides its textual value, and it is
     * passed on as given.
     */
    public void modifyIsTopWx(String houseId, String isTopWx){
        httpModel.modifyIsTopWx(houseId, isTopWx, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                view.modifyIsTopWx(response);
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
            public void noData(BaseResponse response) {

            }
        });
    }
}
