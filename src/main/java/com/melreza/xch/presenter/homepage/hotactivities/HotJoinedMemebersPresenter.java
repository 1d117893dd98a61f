/*
 * Fetches the member list of an activity for a HotJoinedMembersView, through an HttpModel created
 * as HttpModelImple. A response goes to the view, a message goes to errorResult and a failure goes
 * to error.
 */
package com.melreza.xch.presenter.homepage.hotactivities;

import com.melreza.xch.bean.homepage.hotactivity.HotEventMembersResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.activities.view.HotJoinedMembersView;

public class HotJoinedMemebersPresenter {
    private HttpModel httpModel;
    HotJoinedMembersView view;

    public HotJoinedMemebersPresenter(HotJoinedMembersView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    public void getActivityMembers(String eid, String key){
        // eid and key are passed as given. A successful HotEventMembersResponse goes to
        // view.searchAppActivityPersonInfo, whose name differs from this method's.
        httpModel.getActivityMembers(eid, key, new OnHttpListener<HotEventMembersResponse>() {
            @Override
            public void onSuccess(HotEventMembersResponse hotActivityResponse) {
                view.searchAppActivityPersonInfo(hotActivityResponse);
            }

            @Override
            public void onError(String message) {
                view.errorResult(message);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            // noData makes no view call.
            @Override
            public void noData(HotEventMembersResponse object) {

            }
        });
    }
}
