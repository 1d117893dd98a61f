/*
 * Callback for a community picker: one method delivers the chosen community, the other reports a
 * close.
 */
package com.melreza.xch.mvpImpl.presenter.common.community;

import com.melreza.xch.bean.response.community.CommunityBean;

public interface OnAreaCommunityPickListener {
    //返回选中的小区
    void onPickAreaCommunity(CommunityBean communityBean);
    void onCloseClick();
}
