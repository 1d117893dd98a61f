/*
 * Sends one query through an HttpModel built as HttpModelImple and passes the outcome to a
 * MoreQualityFragmentView. A response goes to the view's queryCmuAppJpshowYDD, a message goes to
 * errorResult, and a failure goes to error.
 */
package com.melreza.xch.presenter.homepage.actv;

import com.melreza.xch.bean.response.homepage.AppIndexInfosResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.actv.view.MoreQualityFragmentView;

public class MoreQualityFragmentPresenter {
    MoreQualityFragmentView view;
    HttpModel model;

    public MoreQualityFragmentPresenter(MoreQualityFragmentView view) {
        this.view = view;
        model = new HttpModelImple();
    }

    public void queryCmuAppJpshowYDD(String index , String communityid ,String showId){
        // The three caller values are passed in order, followed by the fixed strings "1" and
        // "100", which callers cannot change.
        model.queryCmuAppJpsYDD(index, communityid, showId, "1", "100", new OnHttpListener<AppIndexInfosResponse>() {
            @Override
            public void onSuccess(AppIndexInfosResponse appIndexInfosResponse) {
                view.queryCmuAppJpshowYDD(appIndexInfosResponse);
            }

            @Override
            public void onError(String message) {
                view.errorResult(message);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            // A noData callback calls no view method, so the view is not told about this outcome.
            @Override
            public void noData(AppIndexInfosResponse appIndexInfosResponse) {

            }
        });
    }
}
