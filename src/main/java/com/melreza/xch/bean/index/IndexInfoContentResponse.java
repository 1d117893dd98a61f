/*
 * Holds one parsed server reply whose "obj" JSON object is read by Gson into a single InfoContent,
 * while the fields shared with other replies come from BaseResponse. Gson fills fields by
 * reflection, so each field name inside InfoContent must match its JSON key exactly unless an
 * annotation renames it. The getters and setters only read and write those fields and do no
 * checks.
 */
package com.melreza.xch.bean.index;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

public class IndexInfoContentResponse extends BaseResponse {
    /**
     * Gson reads this field from the key "obj", not from the field name. If the reply has no "obj"
     * key or it is null, infoContent stays null, so callers must check it before reading nested
     * values.
     */
    @SerializedName("obj")
    private InfoContent infoContent;

    public InfoContent getInfoContent() {
        return infoContent;
    }

    public void setInfoContent(InfoContent infoContent) {
        this.infoContent = infoContent;
    }

    /**
     * Flat record for one content item. It has no explicit constructor, so Gson builds it through
     * the default one, and keys missing from the JSON leave Strings null and numbers 0.
     */
    public static class InfoContent {
        private String businessId;
        private String businessName;
        /**
         * isShow is a String while isTop is an int. Gson accepts any JSON string for isShow, but
         * isTop needs a number or a numeric string or parsing fails.
         */
        private String isShow;
        private int isTop;
        private String jpContent;
        private int jpContentType;
        private String jpsAddress;
        private String jpsCode;
        private String jpsId;
        private String jpsName;
        private String nrType;
        private String nrTypeName;
        private int readCount;
        private String status;
        private String toUrl;
        /**
         * A long holds numeric values too large for an int, and a missing key leaves it 0.
         */
        private long creatorTime;

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getIsShow() {
            return isShow;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public String getJpContent() {
            return jpContent;
        }

        public void setJpContent(String jpContent) {
            this.jpContent = jpContent;
        }

        public int getJpContentType() {
            return jpContentType;
        }

        public void setJpContentType(int jpContentType) {
            this.jpContentType = jpContentType;
        }

        public String getJpsAddress() {
            return jpsAddress;
        }

        public void setJpsAddress(String jpsAddress) {
            this.jpsAddress = jpsAddress;
        }

        public String getJpsCode() {
            return jpsCode;
        }

        public void setJpsCode(String jpsCode) {
            this.jpsCode = jpsCode;
        }

        public String getJpsId() {
            return jpsId;
        }

        public void setJpsId(String jpsId) {
            this.jpsId = jpsId;
        }

        public String getJpsName() {
            return jpsName;
        }

        public void setJpsName(String jpsName) {
            this.jpsName = jpsName;
        }

        public String getNrType() {
            return nrType;
        }

        public void setNrType(String nrType) {
            this.nrType = nrType;
        }

        public String getNrTypeName() {
            return nrTypeName;
        }

        public void setNrTypeName(String nrTypeName) {
            this.nrTypeName = nrTypeName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getToUrl() {
            return toUrl;
        }

        public void setToUrl(String toUrl) {
            this.toUrl = toUrl;
        }

        public long getCreatorTime() {
            return creatorTime;
        }

        public void setCreatorTime(long creatorTime) {
            this.creatorTime = creatorTime;
        }

        /**
         * These accessors sit after creatorTime's although the field is declared earlier.
         * Declaration order has no effect on how Gson matches keys.
         */
        public int getReadCount() {
            return readCount;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }
    }
}
