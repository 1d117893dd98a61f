/*
 * Loads one info entry by id through HttpModel and passes the content to IndexInfoDetailView,
 * sending error messages to errorResult and failures without a message to error.
 */
package com.melreza.xch.presenter.index;

import com.melreza.xch.bean.index.IndexInfoContentResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.index.view.IndexInfoDetailView;

public class InfoDetailPresenter {
    /**
     * These fields are package-private, so other classes in the same package can read or replace
     * the model and view.
     */
    HttpModel httpModel;
    IndexInfoDetailView view;

    public InfoDetailPresenter(IndexInfoDetailView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    public void queryJpsDetail(String jpsId) {
        httpModel.queryJpsDetail(jpsId, new OnHttpListener<IndexInfoContentResponse>() {
            @Override
            public void onSuccess(IndexInfoContentResponse indexInfoContentResponse) {
                view.queryJpsDetail(indexInfoContentResponse);
            }

            @Override
            public void onError(String errorMessage) {
                view.errorResult(errorMessage);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            // An empty result triggers no view call, so the view keeps whatever it showed before
            // the request.
            @Override
            public void noData(IndexInfoContentResponse indexInfoContentResponse) {

            }
        });
    }
}
