/*
 * Callback contract that delivers the loaded house service listing response to the implementing
 * screen.
 */
package com.melreza.xch.view.homepage.hs2.view;

import com.melreza.xch.bean.homepage.houseservice2.HouseServiceMoreResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface HouseServiceMoreView extends BaseView {

    void getHouseServiceMore(HouseServiceMoreResponse response);

}
