/*
 * Callback contract through which a screen receives a CommunityByAreaResponse, adding that single
 * method to BaseView.
 */
package com.melreza.xch.view.homepage.community.view;

import com.melreza.xch.bean.response.community.CommunityByAreaResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface CommunityView extends BaseView{

    //根据城市查询小区
    void queryHousingByPagingWx(CommunityByAreaResponse info);

}
