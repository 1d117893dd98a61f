/*
 * Sends a user's comment on a home-service order through HttpModel and hands the outcome to
 * HouseServiceCommentView. A successful reply reaches the view's commitHouseServiceComment as an
 * HServiceOrderDetailResponse. An error message goes to errorResult, a failure without a message
 * goes to error, and a noData reply causes no view call.
 */
package com.melreza.xch.presenter.homepage.houseservice;

import com.melreza.xch.bean.homepage.houseservice.HServiceOrderDetailResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.hs.view.HouseServiceCommentView;

public class HouseServiceCommentPresenter {

    HouseServiceCommentView view;
    HttpModel httpModel;

    public HouseServiceCommentPresenter(HouseServiceCommentView view) {
        this.view = view;
        // Every presenter builds its own model here, so no model state is shared between screens.
        httpModel = new HttpModelImple();
    }


    /**
     * All five values reach the model unchanged, with no checks here, so any range or format rules
     * for levelCount and type are enforced elsewhere.
     */
    public void commitHouseServiceComment(String orderId, int levelCount, String comment, int type
            , String urls) {
        httpModel.commitHouseServiceComment(orderId, levelCount, comment, type, urls,
                new OnHttpListener<HServiceOrderDetailResponse>() {

                    @Override
                    public void onSuccess(HServiceOrderDetailResponse response) {
                        view.commitHouseServiceComment(response);
                    }

                    @Override
                    public void noData(HServiceOrderDetailResponse response) {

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
