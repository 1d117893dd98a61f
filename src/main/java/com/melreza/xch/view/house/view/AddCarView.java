/*
 * Callback a screen implements to receive the result of an add-car request.
 */
package com.melreza.xch.view.house.view;

import com.melreza.xch.bean.car.AddCarInfoResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface AddCarView extends BaseView {
    void addCmuCarInfoYDD(AddCarInfoResponse addCarInfoResponse);
}
