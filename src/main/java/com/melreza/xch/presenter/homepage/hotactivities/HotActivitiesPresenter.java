/*
 * Fetches a page of activities and the detail of one activity for a HotActivitiesView, through an
 * HttpModel created as HttpModelImple. Each request registers an OnHttpListener whose callbacks
 * call checkContext first, and only then pass the response, error message or failure to the view.
 * checkContext is this class's implementation of the BasePresenter method.
 */
package com.melreza.xch.presenter.homepage.hotactivities;

import com.melreza.xch.bean.homepage.hotactivity.HotEventInfoResponse;
import com.melreza.xch.bean.homepage.hotactivity.HotEventsResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.presenter.basepresenter.BasePresenter;
import com.melreza.xch.view.homepage.activities.view.HotActivitiesView;

public class HotActivitiesPresenter implements BasePresenter {

    HotActivitiesView view;
    private HttpModel httpModel;

    public HotActivitiesPresenter(HotActivitiesView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    public void searchAppActivities(String userid, String idcardno, String communityId, String status,
                                    String pageNo, String pageSize) {
        // All six filter and paging values are forwarded unchanged as strings, in the order
        // received.
        httpModel.getAppActivities(userid, idcardno, communityId, status, pageNo, pageSize, new OnHttpListener<HotEventsResponse>() {
            @Override
            public void onSuccess(HotEventsResponse hotEventsResponse) {
                // The view is touched only while checkContext returns true, so a callback that
                // arrives after the view or its context is gone is dropped.
                if (checkContext()) {
                    view.searchAppActivities(hotEventsResponse);
                }
            }

            @Override
            public void onError(String message) {
                if (checkContext()) {
                    view.errorResult(message);
                }
            }

            @Override
            public void onFailure() {
                if (checkContext()) {
                    view.error();
                }
            }

            // noData is not forwarded, so the view gets no call for this outcome.
            @Override
            public void noData(HotEventsResponse hotEventsResponse) {

            }
        });
    }

    public void searchAppActivityInfo(String userid, String actyid) {
        // Follows the same guarded pattern as searchAppActivities; a detail response goes to
        // view.searchAppActivityInfo.
        httpModel.getActivityDetail(userid, actyid, new OnHttpListener<HotEventInfoResponse>() {
            @Override
            public void onSuccess(HotEventInfoResponse hotActivityResponse) {
                if (checkContext()) {
                    view.searchAppActivityInfo(hotActivityResponse);
                }
            }

            @Override
            public void onError(String message) {
                if (checkContext()) {
                    view.errorResult(message);
                }
            }

            @Override
            public void onFailure() {
                if (checkContext()) {
                    view.error();
                }
            }

            @Override
            public void noData(HotEventInfoResponse hotEventInfoResponse) {

            }
        });
    }

    /**
     * 检查上下文状态是否正常
     *
     * @return true 正常 false 页面已销毁
     */
    @Override
    public boolean checkContext() {
        // Both checks are needed. The && short-circuit keeps getContext from being called on a
        // null view, and a view whose getContext returns null counts as a destroyed page.
        if (view != null && view.getContext() != null) {
            return true;
        }
        return false;
    }
}
