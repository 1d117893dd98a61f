/*
 * Loads the house service index for a user token and passes the response to a
 * HouseServiceIndex2View. Construction pairs the view with a fresh HttpModelImple, and
 * selectServiceApp forwards the token to the model's selectHouseServiceIndex request.
 */
package com.melreza.xch.presenter.homepage.houseservice2;

import com.melreza.xch.bean.homepage.houseservice2.SelectServiceResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.hs2.view.HouseServiceIndex2View;

public class HouseServiceIndex2Presenter {
    HouseServiceIndex2View view;
    HttpModel httpModel;

    public HouseServiceIndex2Presenter(HouseServiceIndex2View view) {
        this.view = view;
        this.httpModel = new HttpModelImple();
    }

    /**
     * The view method names differ from the model's: success goes to selectServiceApp, a server
     * message goes to errorResult, and a failure without a message goes to error.
     */
    public void selectServiceApp(String token) {
        httpModel.selectHouseServiceIndex(token, new OnHttpListener<SelectServiceResponse>() {
            @Override
            public void onSuccess(SelectServiceResponse result) {
                view.selectServiceApp(result);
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
            public void noData(SelectServiceResponse result) {
            }
        });
    }

}
