/*
 * Callbacks for a house door-keys screen. The key list query, key deletion, a red-packet pre-fetch
 * and the emoteUnlockApp result each arrive as their own response.
 */
package com.melreza.xch.view.house.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.bean.redpacket.PreGetRedPacketResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface HouseKeysView extends BaseView {
    void queryDoorkeys(QueryDoorkeysResponse queryDoorkeysResponse);

    void delDoorKey(BaseResponse baseResponse);

    void preGetRedPacket(PreGetRedPacketResponse preGetRedPacketResponse);

    void emoteUnlockApp(BaseResponse response);
}
