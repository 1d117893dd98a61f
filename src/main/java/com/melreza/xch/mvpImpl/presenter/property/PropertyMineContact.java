/*
 * Contract for the property "mine" screen: three presenter requests, each answered through the
 * view callback of the same name with the caller's tag, or through errorData on failure. The
 * service and parking requests take a type argument and share PropertyMineInfoResponse, while the
 * help request returns HousingHelpInfoResponse.
 */
package com.melreza.xch.mvpImpl.presenter.property;

import android.content.Context;

import com.melreza.xch.bean.homepage.property.HousingHelpInfoResponse;
import com.melreza.xch.bean.homepage.property.PropertyMineInfoResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface PropertyMineContact {

    interface view extends BaseView {
        void getHousingServiceInfo(PropertyMineInfoResponse response, String messageTag);

        void getHousingParkingInfo(PropertyMineInfoResponse response, String messageTag);

        void getHousingHelpInfo(HousingHelpInfoResponse response, String messageTag);

        void errorData(String errorString, String messageTag);

        Context getContext();
    }

    interface presenter extends BasePresenter{
        void getHousingServiceInfo(String userId, String housingId, String type, String tag);

        void getHousingParkingInfo(String userId, String housingId, String type, String tag);

        void getHousingHelpInfo(String userId, String housingId, String tag);

    }
}
