/*
 * Callback contract for a homepage screen in which each method receives the result of one homepage
 * request. These cover the menu, banner, marquee messages, door keys, index info, activities, the
 * contact check, unread counts, the red-packet pre-grab and door or elevator unlock. Results
 * arrive as response beans, except noData and indentifyNoData, which carry only a code and
 * message. It extends BaseView, so implementers also take that interface's callbacks.
 */
package com.melreza.xch.view.homepage.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.common.CheckInputContactResponse;
import com.melreza.xch.bean.homepage.IndexMenuResponse;
import com.melreza.xch.bean.homepage.hotactivity.HotEventsResponse;
import com.melreza.xch.bean.homepage.notice.MessageResponse;
import com.melreza.xch.bean.homepage.notice.MessagesResponse;
import com.melreza.xch.bean.homepage.notice.UnReadStatResponse;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.bean.redpacket.PreGetRedPacketResponse;
import com.melreza.xch.bean.response.homepage.AppBannerResponse;
import com.melreza.xch.bean.response.homepage.AppIndexInfosResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface HomepageFragmentView extends BaseView{

    void queryCmuAppMenuByPagingYDD(IndexMenuResponse response);

    void queryCmuAppLbpictureYDD(AppBannerResponse bannerResponse);

    void getIndexMarqueeMessage(MessagesResponse messagesResponse);

    /**
     * Unlike the other callbacks, the message detail arrives with an int position chosen by
     * whoever calls this method.
     */
    void getMessageDetail(MessageResponse messageResponse,int position);

    //房屋信息查询
    void queryCommonDoorkeys(QueryDoorkeysResponse userMobileDoorkeysResponse);

    //根据最新图片更新首页
    void getIndexInfo(AppIndexInfosResponse appIndexInfosResponse);

    void getIndexActivities(HotEventsResponse hotEventsResponse);

    //获取小区自动校验开关结果
    void checkInputContact(CheckInputContactResponse checkResponse);

    void noData(int code,String msg);

    //查询未读消息
    void queryUnReadStat(UnReadStatResponse unReadStatResponse);

    //预抢小区红包
    void preGetRedPacket(PreGetRedPacketResponse preGetRedPacketResponse);

    //门禁开门接口
    void emoteUnlockApp(BaseResponse response);

    //未认证房屋用户控制电梯
    void emoteUnlockWithCallElevator(BaseResponse response);

    //未认证房屋
    void indentifyNoData(int code,String msg);

}
