/*
 * Wraps a reply whose obj holds one RedBean that pairs an advert record with a grant record, both
 * typed by classes nested in PreGetRedPacketResponse.
 */
package com.melreza.xch.bean.redpacket;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

/**
 *查询红包领取详情 返回数据实体bean
 */

public class PerGrantAdvInfoResponse extends BaseResponse {

    /**
     * Gson maps this field from the JSON key obj; it stays null when that key is absent.
     */
    @SerializedName("obj")
    private RedBean redBean;

    public RedBean getRedBean() {
        return redBean;
    }

    public void setRedBean(RedBean redBean) {
        this.redBean = redBean;
    }

    public static class RedBean {

        /**
         * Because these are the PreGetRedPacketResponse nested types, any field change there also
         * changes what this reply parses.
         */
        private PreGetRedPacketResponse.RedPacketAdvertBean redPacketAdvert;
        private PreGetRedPacketResponse.RedPacketGrantBean redPacketGrant;

        public PreGetRedPacketResponse.RedPacketAdvertBean getRedPacketAdvert() {
            return redPacketAdvert;
        }

        public void setRedPacketAdvert(PreGetRedPacketResponse.RedPacketAdvertBean redPacketAdvert) {
            this.redPacketAdvert = redPacketAdvert;
        }

        public PreGetRedPacketResponse.RedPacketGrantBean getRedPacketGrant() {
            return redPacketGrant;
        }

        public void setRedPacketGrant(PreGetRedPacketResponse.RedPacketGrantBean redPacketGrant) {
            this.redPacketGrant = redPacketGrant;
        }
    }
}
