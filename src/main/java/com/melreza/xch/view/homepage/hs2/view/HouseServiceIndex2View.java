/*
 * Callback contract receiving the service selection response, on top of the shared base view
 * callbacks.
 */
package com.melreza.xch.view.homepage.hs2.view;

import com.melreza.xch.bean.homepage.houseservice2.SelectServiceResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface HouseServiceIndex2View extends BaseView {

    void selectServiceApp(SelectServiceResponse response);

}
