/*
 * Callback contract for an enrollment screen that receives the result of an enrollment application
 * and a prepayment response, extending BaseView.
 */
package com.melreza.xch.view.homepage.activities.view;

import com.melreza.xch.bean.homepage.hotactivity.HotEnrollResponse;
import com.melreza.xch.bean.homepage.hotactivity.PrePayAppResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface HotEnrollView extends BaseView{
    void applyAppActivity(HotEnrollResponse response);
    void prePayAppActivity(PrePayAppResponse response);
}
