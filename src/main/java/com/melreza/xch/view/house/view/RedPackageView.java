/*
 * Callbacks for a red-packet screen. They cover the person's packet list, a packet detail that
 * pairs the grant-info response with a PersonRed entry from the list response, and the packet
 * record info.
 */
package com.melreza.xch.view.house.view;

import com.melreza.xch.bean.redpacket.GetRedRecordsResponse;
import com.melreza.xch.bean.redpacket.PerGrantAdvInfoResponse;
import com.melreza.xch.bean.redpacket.QueryPersonRedPacketsResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface RedPackageView extends BaseView {


    void queryPersonRedPackets(QueryPersonRedPacketsResponse queryPersonRedPacketResponse);

    void getRedpackDetail(PerGrantAdvInfoResponse perGrantAdvInfoResponse, QueryPersonRedPacketsResponse.PersonRed personRed);

    void queryPersonRedPacketInfo( GetRedRecordsResponse getRedRecordsResponse);
}
