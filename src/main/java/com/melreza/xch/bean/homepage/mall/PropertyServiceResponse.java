/*
 * Holds the parsed reply for a list of service entries. The JSON key obj fills services, whose
 * Prolist array becomes a list of ServiceBean records. Data flows one way, from the JSON reply
 * into these objects through Gson, and callers reach each entry through
 * getServices().getProlist(). No method does more than read or write its field, so no call order
 * is needed. Either level can be null when the reply omits obj or Prolist, so callers must check
 * both before iterating.
 */
package com.melreza.xch.bean.homepage.mall;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 物业服务
 */

public class PropertyServiceResponse extends BaseResponse {

    /**
     * Maps the JSON key obj onto services; without this annotation Gson would look for a key named
     * services and leave the field null.
     */
    @SerializedName("obj")
    private ServicesBean services;

    /**
     * Returns null, not an empty wrapper, when the reply had no obj key or obj was JSON null.
     */
    public ServicesBean getServices() {
        return services;
    }

    public void setServices(ServicesBean services) {
        this.services = services;
    }

    /**
     * Wrapper for the obj payload, needed because the list sits one level deeper, under Prolist,
     * rather than directly under obj.
     */
    public static class ServicesBean {
        /**
         * Capitalised because Gson's default mapping uses the field name verbatim as the JSON key;
         * renaming it to prolist would stop the list from being filled unless a SerializedName is
         * added.
         */
        private List<ServiceBean> Prolist;

        /**
         * Returns the list Gson built, or null if Prolist was absent; an empty JSON array gives an
         * empty list instead.
         */
        public List<ServiceBean> getProlist() {
            return Prolist;
        }

        public void setProlist(List<ServiceBean> Prolist) {
            this.Prolist = Prolist;
        }

        /**
         * Implements Serializable so a single entry can be written out with Java serialization on
         * its own, while the enclosing wrappers do not implement it.
         */
        public static class ServiceBean implements Serializable {
            private String busManaId;
            private String createIp;
            private String createName;
            private String createTime;
            private String creatorId;
            private String scBusId;
            private String serCode;
            private String serDesri;
            private String serId;
            private String serManaAddr;
            private String serManaId;
            private String serManaName;
            private String serManaPicEmail;
            private String serManaPicName;
            private String serManaPicTel;
            /**
             * Held as text, not a number, so parse it before doing arithmetic and expect null when
             * the key is missing. Gson stores a JSON number here in its string form, so 12.5 in
             * the reply becomes "12.5".
             */
            private String serPrice;
            private String serProName;
            private String serProUrl;
            /**
             * Kept as raw text; nothing here limits which values it may hold, so any comparison is
             * left to callers.
             */
            private String serStatu;
            private String serType;

            public String getBusManaId() {
                return busManaId;
            }

            public void setBusManaId(String busManaId) {
                this.busManaId = busManaId;
            }

            public String getCreateIp() {
                return createIp;
            }

            public void setCreateIp(String createIp) {
                this.createIp = createIp;
            }

            public String getCreateName() {
                return createName;
            }

            public void setCreateName(String createName) {
                this.createName = createName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreatorId() {
                return creatorId;
            }

            public void setCreatorId(String creatorId) {
                this.creatorId = creatorId;
            }

            public String getScBusId() {
                return scBusId;
            }

            public void setScBusId(String scBusId) {
                this.scBusId = scBusId;
            }

            public String getSerCode() {
                return serCode;
            }

            public void setSerCode(String serCode) {
                this.serCode = serCode;
            }

            public String getSerDesri() {
                return serDesri;
            }

            public void setSerDesri(String serDesri) {
                this.serDesri = serDesri;
            }

            public String getSerId() {
                return serId;
            }

            public void setSerId(String serId) {
                this.serId = serId;
            }

            public String getSerManaAddr() {
                return serManaAddr;
            }

            public void setSerManaAddr(String serManaAddr) {
                this.serManaAddr = serManaAddr;
            }

            public String getSerManaId() {
                return serManaId;
            }

            public void setSerManaId(String serManaId) {
                this.serManaId = serManaId;
            }

            public String getSerManaName() {
                return serManaName;
            }

            public void setSerManaName(String serManaName) {
                this.serManaName = serManaName;
            }

            public String getSerManaPicEmail() {
                return serManaPicEmail;
            }

            public void setSerManaPicEmail(String serManaPicEmail) {
                this.serManaPicEmail = serManaPicEmail;
            }

            public String getSerManaPicName() {
                return serManaPicName;
            }

            public void setSerManaPicName(String serManaPicName) {
                this.serManaPicName = serManaPicName;
            }

            public String getSerManaPicTel() {
                return serManaPicTel;
            }

            public void setSerManaPicTel(String serManaPicTel) {
                this.serManaPicTel = serManaPicTel;
            }

            public String getSerPrice() {
                return serPrice;
            }

            public void setSerPrice(String serPrice) {
                this.serPrice = serPrice;
            }

            public String getSerProName() {
                return serProName;
            }

            public void setSerProName(String serProName) {
                this.serProName = serProName;
            }

            public String getSerProUrl() {
                return serProUrl;
            }

            public void setSerProUrl(String serProUrl) {
                this.serProUrl = serProUrl;
            }

            public String getSerStatu() {
                return serStatu;
            }

            public void setSerStatu(String serStatu) {
                this.serStatu = serStatu;
            }

            public String getSerType() {
                return serType;
            }

            public void setSerType(String serType) {
                this.serType = serType;
            }
        }
    }
}
