/*
 * Contract for a screen that shows housing service or parking info. Its two presenter requests are
 * answered through the view callback of the same name with a PropertyMineInfoResponse, or through
 * errorData with the caller's tag.
 */
package com.melreza.xch.mvpImpl.presenter.property;

import android.content.Context;

import com.melreza.xch.bean.homepage.property.PropertyMineInfoResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface PropertyTypedInfoContact {

    interface view extends BaseView {
        void getHousingServiceInfo(PropertyMineInfoResponse response, String messageTag);

        void getHousingParkingInfo(PropertyMineInfoResponse response, String messageTag);

        void errorData(String errorString, String messageTag);

        Context getContext();
    }

    interface presenter extends BasePresenter{
        /**
         * Argument order here is userId then housingId, as in PropertyMineContact, but there is no
         * service type argument.
         */
        void getHousingServiceInfo(String userId, String housingId, String tag);

        /**
         * Takes the same three arguments as getHousingServiceInfo, and its result comes back
         * through the view's getHousingParkingInfo.
         */
        void getHousingParkingInfo(String userId, String housingId, String tag);
    }
}
