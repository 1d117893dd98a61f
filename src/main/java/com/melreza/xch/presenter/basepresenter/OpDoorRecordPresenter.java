/*
 * Presenter that fetches door-opening records for a user, a housing and a date range and reports
 * them to KeyOpenRecordView. It implements BasePresenter so that the error paths can first confirm
 * the view and its context still exist. The success path calls the view without that check.
 */
package com.melreza.xch.presenter.basepresenter;

import com.socks.library.KLog;
import com.melreza.xch.bean.response.myhome.KeysRecordResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.baseview.KeyOpenRecordView;

public class OpDoorRecordPresenter implements BasePresenter {

    private KeyOpenRecordView view;
    private HttpModel httpModel;

    public OpDoorRecordPresenter(KeyOpenRecordView view) {
        this.view = view;
        this.httpModel = new HttpModelImple();
    }

    public void getDoorRecord(String userId, String housingId, String startDt, String endDt) {

        httpModel.getDoorRecord(userId, housingId, startDt, endDt, new OnHttpListener<KeysRecordResponse>() {
            @Override
            public void onSuccess(KeysRecordResponse response) {
                view.getDoorRecord(response);
            }

            @Override
            public void noData(KeysRecordResponse response) {

            }

            @Override
            public void onError(String error) {
                // The error text is logged with KLog even when the view check fails, so the
                // message is still recorded after the screen is gone.
                if (checkContext()) {
                    view.errorResult(error);
                }
                KLog.d("error >" + error);
            }

            @Override
            public void onFailure() {
                if (checkContext()) {
                    view.error();
                }
                KLog.d("error >");
            }
        });

    }

    @Override
    public boolean checkContext() {
        if (view != null && view.getContext() != null) {
            return true;
        }
        return false;
    }
}
