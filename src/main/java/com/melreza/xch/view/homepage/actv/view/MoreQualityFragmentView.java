package com.melreza.xch.view.homepage.actv.view;

import com.melreza.xch.bean.response.homepage.AppIndexInfosResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 * 更多活动View
 */
public interface MoreQualityFragmentView extends BaseView {

    /*** 查询精品推荐里面轮播图信息*/
    void queryCmuAppJpshowYDD(AppIndexInfosResponse response);

}
