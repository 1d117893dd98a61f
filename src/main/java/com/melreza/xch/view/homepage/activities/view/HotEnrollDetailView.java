/*
 * Callback contract for an enrollment detail screen that receives the user's enrollment details
 * and the generic response to cancelling it.
 */
package com.melreza.xch.view.homepage.activities.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.hotactivity.MyHotEventInfoResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface HotEnrollDetailView extends BaseView {
    void searchAppActivityEnrollInfo(MyHotEventInfoResponse infoResponse);
    void cancelAppActivity(BaseResponse baseResponse);
}
