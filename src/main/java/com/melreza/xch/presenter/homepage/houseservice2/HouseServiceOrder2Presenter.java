/*
 * Fetches a page of the user's house service orders for a status and type, and delivers the result
 * to a HouseServiceOrder2View. The constructor creates the presenter's own HttpModelImple.
 * getHouseServiceOrder forwards the request with a listener that splits success, message errors
 * and failures across view methods.
 */
package com.melreza.xch.presenter.homepage.houseservice2;

import com.melreza.xch.bean.homepage.houseservice2.HouseServiceOrder2Response;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.hs2.view.HouseServiceOrder2View;

public class HouseServiceOrder2Presenter {
    HouseServiceOrder2View view;
    HttpModel httpModel;

    public HouseServiceOrder2Presenter(HouseServiceOrder2View view) {
        this.view = view;
        this.httpModel = new HttpModelImple();
    }

    /**
     * The presenter holds no paging state, so the caller supplies page on each call. The response
     * goes to getHouseServiceOrders2, whose name differs from this method's.
     */
    public void getHouseServiceOrder(String token, String status, int type, int page) {
        httpModel.getHouseServiceOrder(token, status, type, page, new OnHttpListener<HouseServiceOrder2Response>() {
            @Override
            public void onSuccess(HouseServiceOrder2Response result) {
                view.getHouseServiceOrders2(result);
            }

            @Override
            public void onError(String msg) {
                view.errorResult(msg);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(HouseServiceOrder2Response result) {
            }
        });

    }
}
