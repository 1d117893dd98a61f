/*
 * Red-packet dialog callbacks: success delivers the pre-get and get responses together, while a
 * miss delivers an int code and a message.
 */
package com.melreza.xch.view.homepage;

import com.melreza.xch.bean.redpacket.GetRedPacketResponse;
import com.melreza.xch.bean.redpacket.PreGetRedPacketResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface RedPktDialogView extends BaseView {
    void getRedPacketToDetail(PreGetRedPacketResponse preresponse, GetRedPacketResponse response);

    void noData(int code, String msg);

}
