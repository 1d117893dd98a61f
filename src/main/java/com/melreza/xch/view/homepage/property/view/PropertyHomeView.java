/*
 * Callbacks that the property home screen receives from its presenter. It gets one callback for
 * each kind of data: the scrolling messages, the banner, the house looked up by its id, the
 * details of a notice and the unit helper information.
 */
package com.melreza.xch.view.homepage.property.view;

import com.melreza.xch.bean.homepage.houseservice2.SelectHomeResponse;
import com.melreza.xch.bean.homepage.notice.MessageResponse;
import com.melreza.xch.bean.homepage.notice.MessagesResponse;
import com.melreza.xch.bean.homepage.property.UnitHelperResponse;
import com.melreza.xch.bean.response.homepage.AppBannerResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface PropertyHomeView extends BaseView {
    //获取滚动消息
    void getMarqueeMessage(MessagesResponse response);
    //获取首页广告
    void getIndexBanner(AppBannerResponse response);
    //根据房屋Id查询房屋信息
    void selectHomeByHousingId(SelectHomeResponse response);
    //获取通知详细内容
    void getMessageDetail(MessageResponse response, int isMsg);
    //获取单元助手信息
    void getUnitHelpInfo(UnitHelperResponse response);

    /**
     * Receives a response code and a message in place of data. The meaning of dataResponse is set
     * by the presenter.
     */
    void noData(int dataResponse, String msg);
    void indentifyNoData(int dataResponse,String msg);
}
