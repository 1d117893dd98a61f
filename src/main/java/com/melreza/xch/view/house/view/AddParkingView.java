/*
 * Callbacks for an add-parking screen, each receiving one typed response: the parking lots list,
 * the result of adding a lot, a car-info query and a parking query.
 */
package com.melreza.xch.view.house.view;

import com.melreza.xch.bean.car.AddParkingLotResponse;
import com.melreza.xch.bean.car.QueryCarInfoResponse;
import com.melreza.xch.bean.car.QueryParkingResponse;
import com.melreza.xch.bean.car.QueryParkingsLotsResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface AddParkingView extends BaseView {


    void queryParkingLots( QueryParkingsLotsResponse response);

    void addParkingLot( AddParkingLotResponse response);

    void queryCmuCarInfoYDD(QueryCarInfoResponse response);

    void queryParking( QueryParkingResponse response);

}
