/*
 * Callbacks for the community mall screen: one takes the mall list response, the other a mall
 * item's detail response.
 */
package com.melreza.xch.view.homepage.mall.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.mall.PropertyMallIndexResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 * 社区商城
 */
public interface CMallView extends BaseView {

    void getMallList(PropertyMallIndexResponse response);

    void getMallDetail(BaseResponse response);
}
