/*
 * Submits a reconsideration request for a repair record and reports the outcome to a
 * RepairServiceReviewView. The constructor creates the presenter's own HttpModelImple.
 * addReconsider hands the record ID and reason to it with a listener that sends success to
 * view.addReconsider, error text to errorResult and a failure without text to error().
 */
package com.melreza.xch.presenter.property;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.property.propertyrepair.view.RepairServiceReviewView;

/**
 * 报修复议逻辑处理
 */

public class PropertyRepairReviewPresenter {
    private HttpModel httpModel;
    private RepairServiceReviewView view;

    public PropertyRepairReviewPresenter(RepairServiceReviewView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    public void addReconsider(String revision_id, String reason) {
        // Neither argument is checked here, so an empty reason or ID is sent as is.
        httpModel.addReconsider(revision_id, reason, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                view.addReconsider(response);
            }

            @Override
            public void noData(BaseResponse response) {

            }

            @Override
            public void onError(String errorResponse) {
                view.errorResult(errorResponse);
            }

            @Override
            public void onFailure() {
                view.error();
            }
        });
    }
}
