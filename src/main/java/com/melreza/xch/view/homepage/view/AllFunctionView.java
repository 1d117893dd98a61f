/*
 * Callback contract a view implements to receive results for the full function menu, the community
 * red-packet pre-grab and the remote door unlock request.
 */
package com.melreza.xch.view.homepage.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.AllMenuResponse;
import com.melreza.xch.bean.redpacket.PreGetRedPacketResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface AllFunctionView extends BaseView {

    //获取用户某个物业的所有功能
    void queryCmuAppMenuMore(AllMenuResponse response);

    //预抢小区红包
    void preGetRedPacket(PreGetRedPacketResponse preGetRedPacketResponse);

    //小区门禁开门接口
    void emoteUnlockApp(BaseResponse response);

}
