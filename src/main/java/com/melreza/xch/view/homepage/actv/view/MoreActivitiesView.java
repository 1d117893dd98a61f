package com.melreza.xch.view.homepage.actv.view;

import com.melreza.xch.bean.quality.QueryDtlBySetcodeResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 更多活动View
 */

public interface MoreActivitiesView extends BaseView {
    /**** 是否报名*/
    void queryDtlBySetCodeYDD(QueryDtlBySetcodeResponse response);

}
