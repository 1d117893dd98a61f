/*
 * Callback contract with the same two methods as HotActivitiesView, for a screen that receives the
 * event list and one event's details.
 */
package com.melreza.xch.view.homepage.activities.view;

import com.melreza.xch.bean.homepage.hotactivity.HotEventInfoResponse;
import com.melreza.xch.bean.homepage.hotactivity.HotEventsResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface IndexActivitiesView extends BaseView {
    void searchAppActivities(HotEventsResponse response);
    void searchAppActivityInfo(HotEventInfoResponse response);
}
