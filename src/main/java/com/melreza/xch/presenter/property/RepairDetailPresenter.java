/*
 * Loads the detail of one repair record by its ID and hands it to a RepairDetailView. The
 * presenter owns an HttpModelImple created in its constructor. Each query registers a listener
 * that maps success, error text and failure onto three view methods.
 */
package com.melreza.xch.presenter.property;

import com.melreza.xch.bean.property.QueryRevisionsByIDResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.property.propertyrepair.view.RepairDetailView;

/**
 * 报修详情逻辑处理
 */

public class RepairDetailPresenter {
    private HttpModel httpModel;
    private RepairDetailView view;

    public RepairDetailPresenter(RepairDetailView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    public void queryRevisionListByID(String revisionID) {
        // Despite the public method's name, this calls the model's queryRevisionDetailByID, and
        // the result is a single QueryRevisionsByIDResponse rather than a list.
        httpModel.queryRevisionDetailByID(revisionID, new OnHttpListener<QueryRevisionsByIDResponse>() {
            @Override
            public void onSuccess(QueryRevisionsByIDResponse response) {
                // The response is forwarded whole, without checking its contents.
                view.queryRevisionListByID(response);
            }

            @Override
            public void noData(QueryRevisionsByIDResponse response) {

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
