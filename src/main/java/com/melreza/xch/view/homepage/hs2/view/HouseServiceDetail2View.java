/*
 * Callback contract through which a service detail query hands its loaded response to the
 * implementing screen.
 */
package com.melreza.xch.view.homepage.hs2.view;

import com.melreza.xch.bean.homepage.houseservice2.HouseServiceDetail2Response;
import com.melreza.xch.view.baseview.BaseView;

public interface HouseServiceDetail2View extends BaseView {

    void queryServiceById2(HouseServiceDetail2Response response);

}
