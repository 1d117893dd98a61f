package com.melreza.xch.view.homepage.hs.view;

import com.melreza.xch.bean.homepage.houseservice.QueryServiceInTypeResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 * 家政服务二级目录
 */
public interface HouseServiceSetView extends BaseView {

    /**
     * 获取服务项目配置
     *
     * @param result
     */
    void queryServiceListByTypeId(QueryServiceInTypeResponse result);

}
