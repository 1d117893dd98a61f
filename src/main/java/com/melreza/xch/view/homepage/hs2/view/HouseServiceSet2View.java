/*
 * Callback contract receiving the set service query response for the implementing screen.
 */
package com.melreza.xch.view.homepage.hs2.view;

import com.melreza.xch.bean.homepage.houseservice2.QuerySetServiceResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface HouseServiceSet2View extends BaseView {

    void selectSetService(QuerySetServiceResponse response);

}
