package com.melreza.xch.view.homepage.actv.view;

import com.melreza.xch.bean.enroll.ActivityEnrollResponse;
import com.melreza.xch.view.baseview.BaseView;

/*******
 *活动页面View定义
 ********/

public interface ActivityInfoView extends BaseView {

    /***报名*/
    void addCmuAppHdareaEnrollYDD(ActivityEnrollResponse response);
}
