package com.melreza.xch.view.homepage.hs.view;

import com.melreza.xch.bean.homepage.houseservice.HServiceOrderResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 *  家政服务我的订单接口
 */
public interface HouseServiceOrderView extends BaseView {

	/**
	 * 家政服务订单列表
	 * @param response
	 */
	void getHouseServiceOrder(HServiceOrderResponse response);
}
