/*
 * Fetches the housing service and parking lists for a PropertyTypedInfoView, both through
 * getHousingServiceInfo with a type string of "1" or "2". Empty results are reported through
 * indentifyNoData with 106 or 107, the same codes PropertyMinePresenter uses for these sections.
 */
package com.melreza.xch.presenter.homepage.property;

import com.melreza.xch.bean.homepage.property.PropertyMineInfoResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.property.view.PropertyTypedInfoView;

public class PropertyTypedInfoPresenter {

    PropertyTypedInfoView view;
    HttpModel httpModel;

    /**
     * The parameter shadows the field, hence the explicit this.view.
     */
    public PropertyTypedInfoPresenter(PropertyTypedInfoView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    public void getHousingServiceInfo(String housingId, String appid) {
        // Captured by the listener and used only in the empty-response case.
        final int indentifyCode = 106;
        httpModel.getHousingServiceInfo(housingId, appid, "1", new OnHttpListener<PropertyMineInfoResponse>() {
            @Override
            public void onSuccess(PropertyMineInfoResponse propertyMineInfoResponse) {
                view.getHousingServiceInfo(propertyMineInfoResponse);
            }

            @Override
            public void onError(String message) {
                view.errorResult(message);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(PropertyMineInfoResponse data) {
                view.indentifyNoData(indentifyCode, "没有数据");
            }
        });
    }

    public void getHousingParkingInfo(String housingId, String appid) {
        final int indentifyCode = 107;
        // Parking data here is requested through getHousingServiceInfo. Only the "2" argument
        // separates it from the service call, and the result goes to getHousingParkingInfo on the
        // view.
        httpModel.getHousingServiceInfo(housingId, appid, "2", new OnHttpListener<PropertyMineInfoResponse>() {
            @Override
            public void onSuccess(PropertyMineInfoResponse propertyMineInfoResponse) {
                view.getHousingParkingInfo(propertyMineInfoResponse);
            }

            @Override
            public void onError(String message) {
                view.errorResult(message);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(PropertyMineInfoResponse data) {
                view.indentifyNoData(indentifyCode, "没有数据");
            }
        });
    }
}
