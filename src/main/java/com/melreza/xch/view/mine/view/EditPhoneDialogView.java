/*
 * Callbacks for a phone-editing dialog: identifying code sent, bound person queried, user info
 * updated.
 */
package com.melreza.xch.view.mine.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface EditPhoneDialogView extends BaseView {
    void sendIdentifyCode(BaseResponse response);

    void queryPersonByUuidYDD(AppBoundPersonResponse response);

    void updateUserInfoById(BaseResponse response);

    /**
     * Receives a numeric code with a message for the no-data case.
     */
    void noData(int code, String msg);
}
