/*
 * Callback contract for a screen that receives the members who joined a hot event.
 */
package com.melreza.xch.view.homepage.activities.view;

import com.melreza.xch.bean.homepage.hotactivity.HotEventMembersResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface HotJoinedMembersView extends BaseView {

    void searchAppActivityPersonInfo(HotEventMembersResponse response);
}
