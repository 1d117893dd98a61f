/*
 * Callbacks a car screen implements to receive car-list, add-car, parking-position change and
 * parking-position lookup results. MyCarsActivity implements it and renders the car-list result in
 * its RecyclerView.
 */
package com.melreza.xch.view.house.view;

import com.melreza.xch.bean.car.AddCarInfoResponse;
import com.melreza.xch.bean.car.ModifyParkingLotResponse;
import com.melreza.xch.bean.car.QueryCarInfoResponse;
import com.melreza.xch.bean.car.QueryUserParkingLotResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface CarView extends BaseView {
    void queryCmuCarInfoYDD(QueryCarInfoResponse response);

    void addCmuCarInfoYDD(AddCarInfoResponse addCarInfoResponse);

    void modifyParkCarPositionYDD(ModifyParkingLotResponse parkingLotsResponse);

    void queryParkCarPositionByUuidYDD(QueryUserParkingLotResponse parkingLotsResponse);


}
