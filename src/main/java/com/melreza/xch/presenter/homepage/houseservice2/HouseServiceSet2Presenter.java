/*
 * Loads a page of service sets for a token and type and passes the response to a
 * HouseServiceSet2View. The constructor pairs the view with a new HttpModelImple. selectSetService
 * forwards the request with a listener that maps its outcomes onto view methods.
 */
package com.melreza.xch.presenter.homepage.houseservice2;

import com.melreza.xch.bean.homepage.houseservice2.QuerySetServiceResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.hs2.view.HouseServiceSet2View;

public class HouseServiceSet2Presenter {
    HouseServiceSet2View view;
    HttpModel httpModel;

    public HouseServiceSet2Presenter(HouseServiceSet2View view) {
        this.view = view;
        this.httpModel = new HttpModelImple();
    }


    /**
     * The argument order is page then type, and the model call keeps that order. The caller tracks
     * which page to ask for next, since the presenter stores none.
     */
    public void selectSetService(String token, int page, int type) {
        httpModel.selectSetService(token, page, type, new OnHttpListener<QuerySetServiceResponse>() {
            @Override
            public void onSuccess(QuerySetServiceResponse result) {
                view.selectSetService(result);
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
            public void noData(QuerySetServiceResponse result) {
            }
        });

    }
}
