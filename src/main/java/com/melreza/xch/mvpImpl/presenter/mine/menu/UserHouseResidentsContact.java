/*
 * Contract for listing a house's residents and removing one. Both presenter calls take string ids
 * plus a tag. The view then gets either the matching success callback with the parsed response or
 * errorData, and the tag comes back unchanged so the view can tell requests apart.
 */
package com.melreza.xch.mvpImpl.presenter.mine.menu;

import android.content.Context;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.UserHouseResidentsResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface UserHouseResidentsContact {
    interface view extends BaseView {
        Context getContext();

        void getHouseResidents(UserHouseResidentsResponse response, String tag);

        void removeResidents(BaseResponse response, String tag);

        void errorData(String err, String tag);
    }

    interface presenter extends BasePresenter {
        void getHouseResidents(String houseId, String tag);

        void removeResidents(String houseId, String personId, String tag);
    }
}
