/*
 * Fetches the property-service menu and the detail of a single service for CServiceView. Both
 * requests go through the HttpModelImple built in the constructor and route errors the same way. A
 * server message goes to errorResult, and a failure without a message goes to error.
 */
package com.melreza.xch.presenter.homepage.mall;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.mall.PropertyServiceResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.mall.view.CServiceView;

/**
 *  物业服务菜单
 */
public class CServicePresenter {
	HttpModel httpModel;
	CServiceView cServiceView;

	public CServicePresenter(CServiceView view){
		this.cServiceView = view;
		httpModel = new HttpModelImple();
	}

	public void getServiceList(String accessToken) {
		// The result is delivered whole to getServiceList. An empty reply sent to noData leaves
		// the view without any callback.
		httpModel.getServiceList(accessToken, new OnHttpListener<PropertyServiceResponse>() {

			@Override
			public void onSuccess(PropertyServiceResponse result) {
				cServiceView.getServiceList(result);
			}

			@Override
			public void onError(String msg) {
				cServiceView.errorResult(msg);
			}

			@Override
			public void onFailure() {
				cServiceView.error();
			}

			@Override
			public void noData(PropertyServiceResponse result) {

			}
		});
	}

	public void getServiceDetail(String guid) {
		// The detail is looked up by guid alone, with no token, and comes back as a plain
		// BaseResponse.
		httpModel.getServiceDetail(guid, new OnHttpListener<BaseResponse>() {

			@Override
			public void onSuccess(BaseResponse result) {
				cServiceView.getServiceDetail(result);
			}

			@Override
			public void onError(String msg) {
				cServiceView.errorResult(msg);
			}

			@Override
			public void onFailure() {
				cServiceView.error();
			}

			@Override
			public void noData(BaseResponse result) {

			}
		});
	}
}
