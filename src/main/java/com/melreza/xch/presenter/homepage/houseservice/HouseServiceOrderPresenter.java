/*
 * Loads a page of home-service orders filtered by chain id and a status string, and hands the
 * reply to HouseServiceOrderView's getHouseServiceOrder. Errors go to errorResult or error, and a
 * noData reply produces no callback.
 */
package com.melreza.xch.presenter.homepage.houseservice;

import com.melreza.xch.bean.homepage.houseservice.HServiceOrderResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.hs.view.HouseServiceOrderView;

public class HouseServiceOrderPresenter {

    HouseServiceOrderView view;
    HttpModel httpModel;

    public HouseServiceOrderPresenter(HouseServiceOrderView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }


    /**
     * status is a String passed through untouched. Paging values are not checked or stored, so a
     * caller loading further pages must advance pageIndex itself between calls.
     */
    public void getHouseServiceOrder(String chainId, String status, int pageIndex, int pageSize) {
        httpModel.getHouseServiceOrder(chainId, status, pageIndex, pageSize,
                new OnHttpListener<HServiceOrderResponse>() {

                    @Override
                    public void onSuccess(HServiceOrderResponse response) {
                        view.getHouseServiceOrder(response);
                    }

                    @Override
                    public void noData(HServiceOrderResponse response) {

                    }

                    @Override
                    public void onError(String msg) {
                        view.errorResult(msg);
                    }

                    @Override
                    public void onFailure() {
                        view.error();
                    }
                });
    }
}
