/*
 * Callbacks for the venue service screen: one takes the service list response, the other a
 * service's detail response.
 */
package com.melreza.xch.view.homepage.mall.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.mall.PropertyServiceResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 * 场所服务
 */
public interface CServiceView extends BaseView {

    void getServiceList(PropertyServiceResponse response);

    void getServiceDetail(BaseResponse response);
}
