/*
 * Loads three property sections of the "mine" screen (housing service, parking and help info) for
 * one housing id and app id, and forwards each result to a PropertyMineView. Unlike the home
 * presenter, every empty result here is reported: each method passes its own code (106 for
 * service, 107 for parking, 105 for help) to indentifyNoData. Errors go to errorResult with the
 * server message, and transport failures go to error.
 */
package com.melreza.xch.presenter.homepage.property;

import com.melreza.xch.bean.homepage.property.HousingHelpInfoResponse;
import com.melreza.xch.bean.homepage.property.PropertyMineInfoResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.property.view.PropertyMineView;

public class PropertyMinePresenter {

    PropertyMineView view;
    HttpModel httpModel;

    public PropertyMinePresenter(PropertyMineView mineView) {
        view = mineView;
        httpModel = new HttpModelImple();
    }

    public void getHousingServiceInfo(String housingId, String appid) {
        // Declared final so the anonymous listener can capture it; it is read only when the
        // response comes back empty.
        final int indentifyCode = 106;
        // The literal "1" is sent with the service request; getHousingParkingInfo sends "2" to its
        // own model method instead.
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
        httpModel.getHousingParkingInfo(housingId, appid, "2", new OnHttpListener<PropertyMineInfoResponse>() {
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

    public void getHousingHelpInfo(String housingId, String appid) {
        final int indentifyCode = 105;
        // The help request takes no type string, only the housing id and app id.
        httpModel.getHousingHelpInfo(housingId, appid, new OnHttpListener<HousingHelpInfoResponse>() {
            @Override
            public void onSuccess(HousingHelpInfoResponse housingHelpInfoResponse) {
                view.getHousingHelpInfo(housingHelpInfoResponse);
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
            public void noData(HousingHelpInfoResponse data) {
                view.indentifyNoData(indentifyCode, "没有数据");
            }
        });
    }

}
