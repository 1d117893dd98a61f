package com.melreza.xch.bean.response.myhome;

import com.melreza.xch.bean.BaseResponse;

/**
 * Answer of the house-detail query of a key.
 */
public class HouseResponse extends BaseResponse {
}
