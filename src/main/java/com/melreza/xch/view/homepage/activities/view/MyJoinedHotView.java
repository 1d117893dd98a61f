/*
 * Callback contract for a screen that receives the events the user has enrolled in.
 */
package com.melreza.xch.view.homepage.activities.view;

import com.melreza.xch.bean.homepage.hotactivity.MyEnrolledResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface MyJoinedHotView extends BaseView {

    void searchMyAppActivity(MyEnrolledResponse response);
}
