/*
 * Asks HttpModel for housing help info for a house and person and hands the result to
 * OnekeyHelperView. An error message goes to errorResult, a failure to error, and an empty result
 * to a separate no-data view method.
 */
package com.melreza.xch.presenter.index;

import com.melreza.xch.bean.homepage.property.HousingHelpInfoResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.index.view.OnekeyHelperView;

public class OnekeyHelperPresenter {
    HttpModel httpModel;
    OnekeyHelperView view;

    public OnekeyHelperPresenter(OnekeyHelperView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    public void getHousingHelpInfo(String houseId, String personId) {
        httpModel.getHousingHelpInfo(houseId, personId, new OnHttpListener<HousingHelpInfoResponse>() {
            @Override
            public void onSuccess(HousingHelpInfoResponse housingHelpInfoResponse) {
                view.getHousingHelpInfo(housingHelpInfoResponse);
            }

            @Override
            public void onError(String errorMessage) {
                view.errorResult(errorMessage);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(HousingHelpInfoResponse housingHelpInfoResponse) {
                // Unlike the other presenters here, an empty result goes to indentifyNoData with
                // the code 105 and a fixed no-data message. This lets the view treat it
                // differently from a server error.
                view.indentifyNoData(105, "没有数据");
            }
        });
    }
}
