/*
 * Callbacks for a door-key screen, one per request result: key applications, owner authentication,
 * and the period, building and unit lookups for a housing id.
 */
package com.melreza.xch.view.house.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.auth.QueryBuildingResponse;
import com.melreza.xch.bean.auth.QueryPeriodResponse;
import com.melreza.xch.bean.auth.QueryUnitResponse;
import com.melreza.xch.bean.house.AuthOwnerResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface AddDoorkeyView extends BaseView {

    void applyKey(BaseResponse response);
    void authOwner(AuthOwnerResponse response);
    void queryUnitByHousingId(QueryUnitResponse response);
    void queryBuildingByHousingId(QueryBuildingResponse response);
    void queryPeriodByHousingId(QueryPeriodResponse response);

    void applyDoorKeys(BaseResponse response);
}
