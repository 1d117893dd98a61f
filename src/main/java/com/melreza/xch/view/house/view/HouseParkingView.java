/*
 * Callbacks for a parking screen: two parking-position lookups, one by phone and one by person id,
 * share one response type, plus a quickLock result.
 */
package com.melreza.xch.view.house.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.car.QueryPhoneLotsResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface HouseParkingView extends BaseView {
    void queryParkCarPositionByPhoneYDD(QueryPhoneLotsResponse parkingLotsResponse);
    void queryParkCarPositionByPersonIdYDD(QueryPhoneLotsResponse parkingLotsResponse);
    void quickLock(BaseResponse baseResponse);
}
