/*
 * Holds the red packet that may be waiting after a door opening: "obj" maps to a PreredBean that
 * pairs the advert to show with the grant, whose uuid names the packet. Besides being filled from
 * JSON, the reply can be built in code. The two-argument constructor wraps a given advert and
 * grant in a new PreredBean, so a caller holding both beans can rebuild the whole reply. Declaring
 * those constructors removes Java's implicit default constructor, which is why empty ones are
 * written out beside them.
 */
package com.melreza.xch.bean.redpacket;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;
import java.io.Serializable;

/**
 * Red packet waiting for the user after a door opening (APP_PREGET_REDPACK): the grant and its advert.
 * Travels in Bundles, so the nested beans are Serializable.
 */
public class PreGetRedPacketResponse extends BaseResponse {
    @SerializedName("obj")
    private PreredBean preredbean;

    public PreGetRedPacketResponse() {
    }

    /**
     * Neither copies nor checks its arguments: either may be null, and the new PreredBean keeps
     * the very same advert and grant instances.
     */
    public PreGetRedPacketResponse(RedPacketAdvertBean redPacketAdvert, RedPacketGrantBean redPacketGrant) {
        this.preredbean = new PreredBean(redPacketAdvert, redPacketGrant);
    }

    public PreredBean getPreredbean() {
        return preredbean;
    }

    /**
     * Has no serialVersionUID, and neither do its nested beans, so changing the fields of any of
     * the three alters the computed id. Both referenced beans must stay Serializable or writing a
     * PreredBean throws.
     */
    public static class PreredBean implements Serializable {
        private RedPacketAdvertBean redPacketAdvert;
        private RedPacketGrantBean redPacketGrant;

        public PreredBean() {
        }

        public PreredBean(RedPacketAdvertBean redPacketAdvert, RedPacketGrantBean redPacketGrant) {
            this.redPacketAdvert = redPacketAdvert;
            this.redPacketGrant = redPacketGrant;
        }

        public RedPacketAdvertBean getRedPacketAdvert() {
            return redPacketAdvert;
        }

        public RedPacketGrantBean getRedPacketGrant() {
            return redPacketGrant;
        }
    }

    public static class RedPacketAdvertBean implements Serializable {
        /**
         * type and relStatus are strings, so tests on them must use equals rather than ==.
         */
        private String type;
        private String goUrl;
        private String advertUrl;
        private String relStatus;
        private String advertTitle;
        private String advertContent;
        private String advertGoUrl;

        public String getType() {
            return type;
        }

        public String getGoUrl() {
            return goUrl;
        }

        public String getAdvertUrl() {
            return advertUrl;
        }

        public String getRelStatus() {
            return relStatus;
        }

        public String getAdvertTitle() {
            return advertTitle;
        }

        public String getAdvertContent() {
            return advertContent;
        }

        public String getAdvertGoUrl() {
            return advertGoUrl;
        }
    }

    public static class RedPacketGrantBean implements Serializable {
        private String uuid;
        private String sponsorName;
        private String sponsorPic;
        private String sponsorUrl;

        public String getUuid() {
            return uuid;
        }

        public String getSponsorName() {
            return sponsorName;
        }

        public String getSponsorPic() {
            return sponsorPic;
        }

        public String getSponsorUrl() {
            return sponsorUrl;
        }
    }
}
