/*
 * Fetches a list of info entries for a community, app, type, person and house through HttpModel
 * and forwards it to IndexInfoMoreView, with errors going to errorResult and failures to error.
 */
package com.melreza.xch.presenter.index;

import com.melreza.xch.bean.response.homepage.AppIndexInfosResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.index.view.IndexInfoMoreView;

public class InfoMorePresenter {
    HttpModel httpModel;
    IndexInfoMoreView view;

    public InfoMorePresenter(IndexInfoMoreView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    /**
     * The five arguments reach the model's queryCmuAppJpsYDD in the same order. Because all five
     * are Strings, a swapped pair would still compile.
     */
    public void queryCmuAppJpshowYDD(String cmuId, String appId, String type, String personId, String houseId) {
        httpModel.queryCmuAppJpsYDD(cmuId, appId, type, personId, houseId, new OnHttpListener<AppIndexInfosResponse>() {
            @Override
            public void onSuccess(AppIndexInfosResponse appIndexInfosResponse) {
                view.queryCmuAppJpshowYDD(appIndexInfosResponse);
            }

            @Override
            public void onError(String errorMessage) {
                view.errorResult(errorMessage);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            // No-data causes no callback, so a caller waiting for an empty list to clear a loading
            // state gets nothing here.
            @Override
            public void noData(AppIndexInfosResponse infosResponse) {

            }
        });
    }
}
