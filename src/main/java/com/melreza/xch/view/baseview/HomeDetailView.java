/*
 * Extends BaseView with six result callbacks. Two take a HouseResponse, and four take a
 * BaseResponse for phone additions, fence sync and key removal.
 */
package com.melreza.xch.view.baseview;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.response.myhome.HouseResponse;

public interface HomeDetailView extends BaseView {

    void queryHouseByHouseId(HouseResponse houseResponse);

    void addTopHomeTel(BaseResponse baseResponse);

    void addHomeTel(BaseResponse baseResponse);

    void synchroFenceMachine(BaseResponse baseResponse);

    void removeDoorKeysByIds(BaseResponse baseResponse);

    void queryHouseByConditionAPP(HouseResponse houseResponse);
}
