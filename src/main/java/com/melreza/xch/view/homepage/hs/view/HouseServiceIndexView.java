package com.melreza.xch.view.homepage.hs.view;

import com.melreza.xch.bean.homepage.property.QueryServiceResponse;
import com.melreza.xch.bean.homepage.property.QueryServiceTypeResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 * 家政服务界面
 */
public interface HouseServiceIndexView extends BaseView {

    /**
     * 获取服务项目配置
     * @param result
     */
    void queryServiceTopList(QueryServiceResponse result);

    /**
     * 获取服务分类
     * @param result
     */
    void queryServiceType(QueryServiceTypeResponse result);

}
