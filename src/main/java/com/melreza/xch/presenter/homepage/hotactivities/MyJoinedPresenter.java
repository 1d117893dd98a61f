/*
 * Loads the activities a user has joined, one page at a time, for a MyJoinedHotView through an
 * HttpModel created as HttpModelImple. A response goes to the view, a message goes to errorResult
 * and a failure goes to error, with no context check.
 */
package com.melreza.xch.presenter.homepage.hotactivities;

import com.melreza.xch.bean.homepage.hotactivity.MyEnrolledResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.activities.view.MyJoinedHotView;

public class MyJoinedPresenter {
    private HttpModel httpModel;
    MyJoinedHotView view;

    public MyJoinedPresenter(MyJoinedHotView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    public void getUserAppActivities(String userId,String actyYesNo,String pageNo,String pageSize){
        // userId, actyYesNo, pageNo and pageSize are passed as strings in this order. On success
        // the MyEnrolledResponse goes to view.searchMyAppActivity.
        httpModel.getUserAppActivities(userId, actyYesNo, pageNo, pageSize, new OnHttpListener<MyEnrolledResponse>() {
            @Override
            public void onSuccess(MyEnrolledResponse myEnrolledResponse) {
                view.searchMyAppActivity(myEnrolledResponse);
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
            public void noData(MyEnrolledResponse object) {

            }
        });
    }
}
