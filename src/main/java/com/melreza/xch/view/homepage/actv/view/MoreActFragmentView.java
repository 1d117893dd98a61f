package com.melreza.xch.view.homepage.actv.view;

import com.melreza.xch.bean.response.homepage.AppActivitiesResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 * 更多活动View
 */
public interface MoreActFragmentView extends BaseView {
    /**** 查询活动信息*/
    void queryCmuAppHdareaYDD(AppActivitiesResponse response);
}
