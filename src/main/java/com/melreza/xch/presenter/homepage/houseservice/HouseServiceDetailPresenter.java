/*
 * Fetches one service's details by household and community id through HttpModel and forwards the
 * reply to HouseServiceDetailView. Success goes to queryServiceById, an error message to
 * errorResult and a failure without a message to error. A noData reply is ignored, so the view
 * gets no callback in that case.
 */
package com.melreza.xch.presenter.homepage.houseservice;

import com.melreza.xch.bean.homepage.property.QueryServiceDetailResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.hs.view.HouseServiceDetailView;

public class HouseServiceDetailPresenter {

    HouseServiceDetailView view;
    HttpModel httpModel;

    public HouseServiceDetailPresenter(HouseServiceDetailView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    /**
     * Both ids go to the model unchanged and in this order; nothing here checks them, so swapped
     * ids would simply query a different record.
     */
    public void queryServiceById(String houseHoldId, String communityId) {
        httpModel.queryServiceById(houseHoldId, communityId,
                new OnHttpListener<QueryServiceDetailResponse>() {

                    @Override
                    public void onSuccess(QueryServiceDetailResponse response) {
                        view.queryServiceById(response);
                    }

                    @Override
                    public void noData(QueryServiceDetailResponse response) {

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
