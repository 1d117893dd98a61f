/*
 * Callback delivering the user's houses.
 */
package com.melreza.xch.view.mine.view;

import com.melreza.xch.bean.house.UserHousesNewResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface MyHouseView extends BaseView {
    void getUserHouses(UserHousesNewResponse response);
}
