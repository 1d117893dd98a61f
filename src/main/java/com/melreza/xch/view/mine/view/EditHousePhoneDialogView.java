/*
 * Callback for the result of setting a house phone number.
 */
package com.melreza.xch.view.mine.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface EditHousePhoneDialogView extends BaseView {
    void setHouseTelphone(BaseResponse response);
}
