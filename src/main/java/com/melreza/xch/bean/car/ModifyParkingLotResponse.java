package com.melreza.xch.bean.car;

import com.melreza.xch.bean.BaseResponse;

/**
 * Answer of APP_USER_MODIFY_PARKINGLOT_CAR.
 */
public class ModifyParkingLotResponse extends BaseResponse {
}
