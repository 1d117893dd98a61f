/*
 * Defines the presenter and view contract for looking up a person's parking lots; each request
 * carries a tag that comes back unchanged with either the result or the error.
 */
package com.melreza.xch.mvpImpl.presenter.house.parking;

import android.content.Context;

import com.melreza.xch.bean.car.QueryPhoneLotsResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface HouseParkingContact {
    interface presenter extends BasePresenter {
        void queryParkCarPositionByPersonIdYDD(String personId, String housingId, String uuid,String tag);
    }

    interface view extends BaseView {

        Context getContext();

        void errorData(String msg, String tag);

        void queryParkCarPositionByPersonIdYDD(QueryPhoneLotsResponse response,String tag);

    }
}
