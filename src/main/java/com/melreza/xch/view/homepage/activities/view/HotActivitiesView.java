/*
 * Callback contract for a screen that receives a list of hot events and the details of a single
 * event, extending BaseView.
 */
package com.melreza.xch.view.homepage.activities.view;

import com.melreza.xch.bean.homepage.hotactivity.HotEventInfoResponse;
import com.melreza.xch.bean.homepage.hotactivity.HotEventsResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface HotActivitiesView extends BaseView {
    void searchAppActivities(HotEventsResponse response);
    void searchAppActivityInfo(HotEventInfoResponse response);
}
