/*
 * Single callback delivering a parking-position lookup by person id, the same signature
 * HouseParkingView declares.
 */
package com.melreza.xch.view.house.view;

import com.melreza.xch.bean.car.QueryPhoneLotsResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface ParkingLotDetailView extends BaseView {

    void queryParkCarPositionByPersonIdYDD(QueryPhoneLotsResponse parkingLotsResponse);

}
