/*
 * Loads one activity's detail and requests a prepayment, passing the results to a HotDetailView
 * through an HttpModel built as HttpModelImple. Each call has its own OnHttpListener: success data
 * goes to the matching view method, messages go to errorResult and failures go to error. The
 * callbacks call the view directly, with no check that it or its context still exists.
 */
package com.melreza.xch.presenter.homepage.hotactivities;

import com.melreza.xch.bean.homepage.hotactivity.HotEventInfoResponse;
import com.melreza.xch.bean.homepage.hotactivity.PrePayAppResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.activities.view.HotDetailView;

public class HotDetailPresenter {
    private HttpModel httpModel;
    HotDetailView view;

    public HotDetailPresenter(HotDetailView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    public void searchAppActivityInfo(String userId, String actyId) {
        // userId and actyId are forwarded as given, and the HotEventInfoResponse reaches
        // view.searchAppActivityInfo unchanged.
        httpModel.getActivityDetail(userId, actyId, new OnHttpListener<HotEventInfoResponse>() {
            @Override
            public void onSuccess(HotEventInfoResponse hotActivityResponse) {
                view.searchAppActivityInfo(hotActivityResponse);
            }

            @Override
            public void onError(String message) {
                view.errorResult(message);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            // noData is left empty, so this outcome makes no view call.
            @Override
            public void noData(HotEventInfoResponse object) {

            }
        });
    }

    public void prePayAppActivity(String token, String actyId){
        // The token and actyId are passed straight to the model, and the PrePayAppResponse is
        // handed to view.prePayAppActivity without any of its fields being examined here.
        httpModel.prePayAppActivity(token,actyId, new OnHttpListener<PrePayAppResponse>() {
            @Override
            public void onSuccess(PrePayAppResponse prePayAppResponse) {
                view.prePayAppActivity(prePayAppResponse);
            }

            @Override
            public void onError(String message) {
                view.errorResult(message);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(PrePayAppResponse object) {

            }
        });
    }
}
