/*
 * Fetches a person's info by phone number and the update information for the activity view, using
 * an HttpModelImple made in the constructor. Both methods follow one pattern: a fresh
 * OnHttpListener forwards a success payload to the view method of the same name, an error message
 * to view.errorResult and a failure to view.error, while an empty result calls nothing.
 */
package com.melreza.xch.presenter.homepage;

import com.melreza.xch.bean.mine.UpdateResponse;
import com.melreza.xch.bean.response.account.QueryPersonInfoByTelResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.view.HomePageActView;

public class HomePageActPresenter {
    /**
     * Created once and reused by both requests; the presenter holds no other state.
     */
    private HttpModel httpModel;
    private HomePageActView view;

    public HomePageActPresenter(HomePageActView view) {
        this.view = view;
        this.httpModel = new HttpModelImple();
    }

    public void queryPersonInfoByTel(String tel) {
        httpModel.queryPersonInfoByTel(tel, new OnHttpListener<QueryPersonInfoByTelResponse>() {
            @Override
            public void onSuccess(QueryPersonInfoByTelResponse queryPersonInfoByTelResponse) {
                view.queryPersonInfoByTel(queryPersonInfoByTelResponse);
            }

            @Override
            public void noData(QueryPersonInfoByTelResponse httpResult) {

            }

            @Override
            public void onError(String errorMsg) {
                view.errorResult(errorMsg);
            }

            @Override
            public void onFailure() {
                view.error();
            }
        });
    }

    /**
     * Takes no arguments; whatever the model sends as an UpdateResponse goes to view.getUpdate
     * unchanged.
     */
    public void getUpdate() {
        httpModel.getUpdate(new OnHttpListener<UpdateResponse>() {
            @Override
            public void onSuccess(UpdateResponse updateResponse) {
                view.getUpdate(updateResponse);
            }

            @Override
            public void noData(UpdateResponse updateResponse) {

            }

            @Override
            public void onError(String errorMsg) {
                view.errorResult(errorMsg);
            }

            @Override
            public void onFailure() {
                view.error();
            }
        });
    }

}
