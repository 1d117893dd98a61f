package com.melreza.xch.bean.car;

import com.melreza.xch.bean.BaseResponse;

/**
 * @Description: 添加停车位
 */

public class AddParkingLotResponse extends BaseResponse {

}
