/*
 * Defines the contract for loading a user's parking lot info: the presenter takes person, housing
 * and uuid values plus a tag, and the view gets the lots response or an error carrying that same
 * tag.
 */
package com.melreza.xch.mvpImpl.presenter.house.parking.car;

import android.content.Context;

import com.melreza.xch.bean.car.QueryPhoneLotsResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface UserLotInfoContact {
    interface presenter extends BasePresenter
    {
        void getUserPakinglot(String personId, String housingId, String uuid,String tag);
    }

    interface view extends BaseView
    {

        Context getContext();

        void getUserPakinglot(QueryPhoneLotsResponse response, String tag);

        void errorData(String msg, String tag);
    }
}
