/*
 * Models a JSON reply whose "obj" member is one enrollment record; Gson fills the inherited
 * BaseResponse part and the nested EnrollInfoBean from the same document. Every field of the
 * record is a String, so ids, phone and times arrive as text and any parsing of them is left to
 * the caller.
 */
package com.melreza.xch.bean.enroll;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

public class ActivityEnrollResponse extends BaseResponse{

    /**
     * Gson maps the JSON key "obj" to this field; it stays null when the key is absent or null, so
     * check it before reading the record.
     */
    @SerializedName("obj")
    private EnrollInfoBean infoBean;

    public EnrollInfoBean getInfoBean() {
        return infoBean;
    }

    public void setInfoBean(EnrollInfoBean infoBean) {
        this.infoBean = infoBean;
    }

    /**
     * Static so Gson can create it without an outer ActivityEnrollResponse instance; it does not
     * implement Serializable, unlike the nested beans in the other responses.
     */
    public static class EnrollInfoBean {
        private String enrId;
        private String enrName;
        private String enrTelephone;
        private String hdaId;
        private String creatorId;
        private String creatorName;
        /**
         * Both time fields are Strings; a numeric JSON value is accepted by Gson and stored in its
         * text form.
         */
        private String enrTime;
        private String creatorTime;
        private String creatorIp;

        public String getEnrId() {
            return enrId;
        }

        public void setEnrId(String enrId) {
            this.enrId = enrId;
        }

        public String getEnrName() {
            return enrName;
        }

        public void setEnrName(String enrName) {
            this.enrName = enrName;
        }

        public String getEnrTelephone() {
            return enrTelephone;
        }

        public void setEnrTelephone(String enrTelephone) {
            this.enrTelephone = enrTelephone;
        }

        public String getHdaId() {
            return hdaId;
        }

        public void setHdaId(String hdaId) {
            this.hdaId = hdaId;
        }

        public String getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public String getEnrTime() {
            return enrTime;
        }

        public void setEnrTime(String enrTime) {
            this.enrTime = enrTime;
        }

        public String getCreatorTime() {
            return creatorTime;
        }

        public void setCreatorTime(String creatorTime) {
            this.creatorTime = creatorTime;
        }

        public String getCreatorIp() {
            return creatorIp;
        }

        public void setCreatorIp(String creatorIp) {
            this.creatorIp = creatorIp;
        }
    }
}
