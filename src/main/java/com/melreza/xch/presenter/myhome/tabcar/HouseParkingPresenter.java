/*
 * Fetches the parking lots tied to a cmuCode, userCode and token through the model's
 * getUserPakinglot and reports them to a HouseParkingView. It is the only presenter in these files
 * that implements BasePresenter. Its checkContext guards both error paths, so no error is shown
 * once the view or its context is gone, and every error is also written to the debug log through
 * KLog.
 */
package com.melreza.xch.presenter.myhome.tabcar;

import com.socks.library.KLog;
import com.melreza.xch.bean.car.QueryPhoneLotsResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.presenter.basepresenter.BasePresenter;
import com.melreza.xch.view.house.view.HouseParkingView;

public class HouseParkingPresenter implements BasePresenter {

    private HouseParkingView view;
    private HttpModel httpModel;

    public HouseParkingPresenter(HouseParkingView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    public void queryParkCarPositionByPersonIdYDD(String cmuCode, String userCode, String token) {
        httpModel.getUserPakinglot(cmuCode, userCode, token, new OnHttpListener<QueryPhoneLotsResponse>() {
            @Override
            public void onSuccess(QueryPhoneLotsResponse response) {
                // The success response is delivered without the checkContext test used on the
                // error paths below.
                view.queryParkCarPositionByPersonIdYDD(response);
            }

            @Override
            public void onError(String error) {
                if (checkContext()) {
                    view.errorResult(error);
                }
                // This is logged whether or not the view was still available to show the error.
                KLog.d("error >" + error);
            }

            @Override
            public void onFailure() {
                if (checkContext()) {
                    view.error();
                }
                KLog.d("error >");
            }

            @Override
            public void noData(QueryPhoneLotsResponse response) {

            }
        });
    }

    public void modifyParkCarPositionYDD(String cmuCode, String parkingCode, String userCode, String parkingPosition, String carNo) {

    }

    /**
     * Returns true only when both the view and its context are non-null. A null view
     * short-circuits before getContext is called, which avoids a NullPointerException.
     */
    @Override
    public boolean checkContext() {
        return view != null && view.getContext() != null;
    }


}
