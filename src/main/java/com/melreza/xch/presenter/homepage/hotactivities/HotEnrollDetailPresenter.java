/*
 * Reads the details of one activity enrollment and cancels an enrollment for a
 * HotEnrollDetailView, through an HttpModel created as HttpModelImple. Both requests are keyed by
 * userId and actPrsId and report back the same way: the response goes to the view method for that
 * request, messages go to errorResult and failures go to error. Callbacks reach the view without a
 * context check.
 */
package com.melreza.xch.presenter.homepage.hotactivities;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.hotactivity.MyHotEventInfoResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.activities.view.HotEnrollDetailView;

public class HotEnrollDetailPresenter {
    private HttpModel httpModel;
    HotEnrollDetailView view;

    public HotEnrollDetailPresenter(HotEnrollDetailView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    public void searchAppActivityEnrollInfo(String userId,String actPrsId){
        // The MyHotEventInfoResponse is delivered whole to view.searchAppActivityEnrollInfo on
        // success.
        httpModel.searchAppActivityEnrollInfo(userId, actPrsId, new OnHttpListener<MyHotEventInfoResponse>() {
            @Override
            public void onSuccess(MyHotEventInfoResponse myHotEventInfoResponse) {
                view.searchAppActivityEnrollInfo(myHotEventInfoResponse);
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
            public void noData(MyHotEventInfoResponse object) {

            }
        });
    }

    public void cancelAppActivity(String userId,String actPrsId){
        // Cancellation answers with a plain BaseResponse, which is passed as is to
        // view.cancelAppActivity and is not inspected here.
        httpModel.cancelAppActivity(userId, actPrsId, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse hotEnrollResponse) {
                view.cancelAppActivity(hotEnrollResponse);
            }

            @Override
            public void onError(String message) {
                view.errorResult(message);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            // As in the enrollment lookup, noData makes no view call.
            @Override
            public void noData(BaseResponse object) {

            }
        });
    }
}
