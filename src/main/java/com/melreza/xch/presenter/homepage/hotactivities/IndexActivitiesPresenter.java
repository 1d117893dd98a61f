/*
 * Serves an IndexActivitiesView with a page of activities and a single activity's detail, through
 * an HttpModel created as HttpModelImple. Every callback first calls checkContext, which is this
 * class's implementation of the BasePresenter method, and forwards the response, message or
 * failure to the view only when that check passes. The logic matches HotActivitiesPresenter, but
 * the view type differs.
 */
package com.melreza.xch.presenter.homepage.hotactivities;

import com.melreza.xch.bean.homepage.hotactivity.HotEventInfoResponse;
import com.melreza.xch.bean.homepage.hotactivity.HotEventsResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.presenter.basepresenter.BasePresenter;
import com.melreza.xch.view.homepage.activities.view.IndexActivitiesView;

public class IndexActivitiesPresenter implements BasePresenter {
    private HttpModel httpModel;
    IndexActivitiesView view;

    public IndexActivitiesPresenter(IndexActivitiesView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    public void searchAppActivities(String userid, String idcardno, String communityId, String status,
                                    String pageNo, String pageSize) {
        // The six filter and paging strings are forwarded unchanged in the order received.
        httpModel.getAppActivities(userid, idcardno, communityId, status, pageNo, pageSize, new OnHttpListener<HotEventsResponse>() {
            @Override
            public void onSuccess(HotEventsResponse hotEventsResponse) {
                // Guarding every callback means a response that arrives after the page has gone
                // never reaches a null view or a view without a context.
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
        // Uses the same getActivityDetail request and the same guarded callbacks as
        // searchAppActivities.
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
        // The && short-circuit prevents getContext from being called on a null view, and a null
        // context counts as a destroyed page, so the result is false.
        if (view != null && view.getContext() != null) {
            return true;
        }
        return false;
    }
}
