/*
 * Reads the claimed red packet: "obj" maps to GetRedPacketBean, whose single amount field arrives
 * as a string. It can be shown as it is, but any arithmetic needs parsing first.
 */
package com.melreza.xch.bean.redpacket;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

/**
 * Answer of claiming a red packet (APP_GET_REDPACK): the amount received.
 */
public class GetRedPacketResponse extends BaseResponse {
    @SerializedName("obj")
    private GetRedPacketBean getRedPacket;

    public GetRedPacketBean getGetRedPacket() {
        return getRedPacket;
    }

    public static class GetRedPacketBean {
        private String amount;

        public String getAmount() {
            return amount;
        }
    }
}
