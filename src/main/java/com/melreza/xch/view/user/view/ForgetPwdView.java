package com.melreza.xch.view.user.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 * Results of the forgotten-password screen: the SMS code request and the password change.
 */
public interface ForgetPwdView extends BaseView {

    void sendIdentifyCode(BaseResponse baseResponse);

    void appModifyPassword(BaseResponse baseResponse);
}
