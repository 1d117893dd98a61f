package com.melreza.xch.bean.car;

import com.melreza.xch.bean.BaseResponse;

/**
 * Answer of APP_USER_ADD_CAR.
 */
public class AddCarInfoResponse extends BaseResponse {
}
