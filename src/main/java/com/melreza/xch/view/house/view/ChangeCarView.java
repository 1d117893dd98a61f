/*
 * Receives a car-info query result and a parking-position modification result, with the same two
 * signatures CarView declares.
 */
package com.melreza.xch.view.house.view;

import com.melreza.xch.bean.car.ModifyParkingLotResponse;
import com.melreza.xch.bean.car.QueryCarInfoResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface ChangeCarView extends BaseView {
    void queryCmuCarInfoYDD(QueryCarInfoResponse response);


    void modifyParkCarPositionYDD(ModifyParkingLotResponse parkingLotsResponse);
}
