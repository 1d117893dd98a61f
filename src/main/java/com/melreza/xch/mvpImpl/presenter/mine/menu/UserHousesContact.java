/*
 * Contract for a screen listing a person's houses. The presenter's getUserHouses takes a person
 * id, a housing id and a tag. The view gets either getUserHouses with the parsed response or
 * errorData, each echoing the tag.
 */
package com.melreza.xch.mvpImpl.presenter.mine.menu;

import android.content.Context;

import com.melreza.xch.bean.house.UserHousesNewResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface UserHousesContact {
    interface view extends BaseView {
        Context getContext();

        void getUserHouses(UserHousesNewResponse response, String tag);

        void errorData(String err, String tag);
    }
    interface presenter extends BasePresenter {
        void getUserHouses(String personId, String housingId, String tag);
    }
}
