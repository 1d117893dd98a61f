/*
 * Single callback receiving the plain BaseResponse of an addTopHomeTel request.
 */
package com.melreza.xch.view.house.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface HousePhoneView extends BaseView {

    void addTopHomeTel(BaseResponse baseResponse);

}
