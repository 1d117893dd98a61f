/*
 * Callback contract through which the order list query delivers its response to the implementing
 * screen.
 */
package com.melreza.xch.view.homepage.hs2.view;

import com.melreza.xch.bean.homepage.houseservice2.HouseServiceOrder2Response;
import com.melreza.xch.view.baseview.BaseView;

public interface HouseServiceOrder2View extends BaseView {

    public void getHouseServiceOrders2(HouseServiceOrder2Response response);

}
