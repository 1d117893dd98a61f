/*
 * Fetches the details of one service for a given house and hands the outcome to a
 * HouseServiceDetail2View. The constructor stores the view and creates its own HttpModelImple.
 * queryServiceById2 sends the request with a listener that routes a parsed result, an error
 * message or a plain failure to three separate view methods.
 */
package com.melreza.xch.presenter.homepage.houseservice2;

import com.melreza.xch.bean.homepage.houseservice2.HouseServiceDetail2Response;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.hs2.view.HouseServiceDetail2View;

public class HouseServiceDetail2Presenter {
    HouseServiceDetail2View view;
    HttpModel httpModel;

    public HouseServiceDetail2Presenter(HouseServiceDetail2View view) {
        this.view = view;
        this.httpModel = new HttpModelImple();
    }

    /**
     * Nothing is returned here; the outcome reaches the view later, through the listener.
     */
    public void queryServiceById2(String serviceId, String houseId) {
        httpModel.queryServiceById2(serviceId, houseId, new OnHttpListener<HouseServiceDetail2Response>() {
            @Override
            public void onSuccess(HouseServiceDetail2Response result) {
                view.queryServiceById2(result);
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
            public void noData(HouseServiceDetail2Response result) {
            }
        });
    }
}
