/*
 * Callback contract for an event detail screen that receives an event's details and the prepayment
 * response for that activity, extending BaseView.
 */
package com.melreza.xch.view.homepage.activities.view;

import com.melreza.xch.bean.homepage.hotactivity.HotEventInfoResponse;
import com.melreza.xch.bean.homepage.hotactivity.PrePayAppResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface HotDetailView extends BaseView {
    void searchAppActivityInfo(HotEventInfoResponse response);
    void prePayAppActivity(PrePayAppResponse response);
}
