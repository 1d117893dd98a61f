package com.melreza.xch.view.homepage.hs.view;

import com.melreza.xch.bean.homepage.property.QueryServiceDetailResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 *　详情界面
 */
public interface HouseServiceDetailView extends BaseView {

	/**
	 * 根据对应服务id查询家政服务详情
	 * @param response
	 */
	void queryServiceById(QueryServiceDetailResponse response);
}
