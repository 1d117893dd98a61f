/*
 * Callbacks for listing a house's residents and removing residents.
 */
package com.melreza.xch.view.mine.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.UserHouseResidentsResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface HouseResidentsView extends BaseView {
    void getHouseResidents(UserHouseResidentsResponse response);

    void removeResidents(BaseResponse response);
}
