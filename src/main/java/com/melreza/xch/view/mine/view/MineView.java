/*
 * Callbacks for a person's houses and for the person-registration update result.
 */
package com.melreza.xch.view.mine.view;

import com.melreza.xch.bean.house.UserHousesResponse;
import com.melreza.xch.bean.user.ModifyPersonRegistResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface MineView extends BaseView {
    void queryHouseByPersonIdYDD(UserHousesResponse response);

    void modifyPersonRegistYDD(ModifyPersonRegistResponse response);
}
