/*
 * Carries a reply whose obj key is a JSON array, parsed straight into a list of UnitHelperBean
 * entries with no wrapper object in between. Each entry pairs a facility and its registered unit
 * with one contact's name, photo and phone number, all as plain strings. The getters and setters
 * only copy references, so callers receive the very list Gson created and see any change made to
 * it.
 */
package com.melreza.xch.bean.homepage.property;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * 物业电话
 */
public class UnitHelperResponse extends BaseResponse {

    /**
     * The obj value must be an array here; a JSON object under obj makes Gson fail the whole
     * parse, and an absent key leaves null.
     */
    @SerializedName("obj")
    private List<UnitHelperBean> unitHelpers;

    public List<UnitHelperBean> getUnitHelpers() {
        return unitHelpers;
    }

    public void setUnitHelpers(List<UnitHelperBean> unitHelpers) {
        this.unitHelpers = unitHelpers;
    }

    public static class UnitHelperBean {
        private String facilitiesName;//设施名字
        private String facilitiesCode;//设施id
        private String facilitiesUnitCode;//单位备案号
        private String facilitiesUnitName;//单位备案名称(物业电话)
        private String headImgUrl;//头像
        private String realName;//真实名称
        /**
         * Gson's default mapping uses this exact spelling as the JSON key, so renaming the field
         * changes which key is read.
         */
        private String telphone;//电话

        public String getFacilitiesName() {
            return facilitiesName;
        }

        public void setFacilitiesName(String facilitiesName) {
            this.facilitiesName = facilitiesName;
        }

        public String getFacilitiesCode() {
            return facilitiesCode;
        }

        public void setFacilitiesCode(String facilitiesCode) {
            this.facilitiesCode = facilitiesCode;
        }

        public String getFacilitiesUnitCode() {
            return facilitiesUnitCode;
        }

        public void setFacilitiesUnitCode(String facilitiesUnitCode) {
            this.facilitiesUnitCode = facilitiesUnitCode;
        }

        public String getFacilitiesUnitName() {
            return facilitiesUnitName;
        }

        public void setFacilitiesUnitName(String facilitiesUnitName) {
            this.facilitiesUnitName = facilitiesUnitName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }
    }
}
