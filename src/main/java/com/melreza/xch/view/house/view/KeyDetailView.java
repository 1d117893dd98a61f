/*
 * Callbacks for a key detail screen: the house record for a house id, plus the plain results of
 * modifyIsTopWx and modifyDoorKeys.
 */
package com.melreza.xch.view.house.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.response.myhome.HouseResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface KeyDetailView extends BaseView {


    void queryHouseByHouseId(HouseResponse fwBeans);

    void modifyIsTopWx(BaseResponse baseResponse);

    void modifyDoorKeys(BaseResponse baseResponse);
}
