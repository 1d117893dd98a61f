/*
 * Loads the property-mall home page goods for CMallView. It makes one request through the
 * HttpModelImple created in the constructor, and the response or an error goes to the view.
 */
package com.melreza.xch.presenter.homepage.mall;

import com.melreza.xch.bean.homepage.mall.PropertyMallIndexResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.mall.view.CMallView;

/**
 *  物业商城主页
 */
public class CMallPresenter{
	HttpModel httpModel;
	CMallView view;

	public CMallPresenter(CMallView view){
		this.view = view;
		httpModel = new HttpModelImple();
	}

	public void getMallIndexGoods(String accessToken, String orgId) {
		httpModel.getMallIndexGoods(accessToken, new OnHttpListener<PropertyMallIndexResponse>() {

			@Override
			public void onSuccess(PropertyMallIndexResponse result) {
				// The full response is handed to getMallList, and the view takes the goods out of
				// it.
				view.getMallList(result);
			}

            @Override
            public void onError(String msg) {
                view.errorResult(msg);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            // A no-data reply makes no view call.
            @Override
			public void noData(PropertyMallIndexResponse result) {
			}
		});
	}
}
