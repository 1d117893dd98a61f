package com.melreza.xch.bean.house;

import com.melreza.xch.bean.BaseResponse;

/**
 * Reply to setting the default community.
 */
public class SetDefaultHousingResponse extends BaseResponse {
}
