package com.melreza.xch.bean.user;

import com.melreza.xch.bean.BaseResponse;

/**
 * Reply to registering an account; callers read only code and msg.
 */
public class AppRegisterResponse extends BaseResponse {
}
