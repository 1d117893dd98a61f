package com.melreza.xch.view.user.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.user.AppRegisterResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 * Results of the register screen: SMS code, account check and registration.
 */
public interface RegisterView extends BaseView {

    void sendIdentifyCode(BaseResponse baseResponse);

    void appRegisterQuery(BaseResponse baseResponse);

    void appRegister(AppRegisterResponse appRegisterResponse);
}
