/*
 * Holds the server's list of units for a building. Gson fills the inherited BaseResponse fields
 * and reads the "obj" array into code and display-name pairs.
 */
package com.melreza.xch.bean.property.house;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * 通过楼栋编号，获取单元号
 */
public class NewQueryUnitResponse extends BaseResponse {
    /**
     * Maps the JSON key "obj". The list is null when the key is absent or null in the reply, so
     * callers should test it first.
     */
    @SerializedName("obj")
    private List<CommunityPeriodBean> periodBeans;

    public List<CommunityPeriodBean> getPeriodBeans() {
        return periodBeans;
    }

    public void setPeriodBeans(List<CommunityPeriodBean> periodBeans) {
        this.periodBeans = periodBeans;
    }

    /**
     * A separate type from the same-named nested classes next door. Gson binds its two strings to
     * JSON keys spelled exactly like the fields.
     */
    public static class CommunityPeriodBean {
        private String facilitiesCode;
        private String facilitiesName;

        public String getFacilitiesCode() {
            return facilitiesCode;
        }

        public void setFacilitiesCode(String facilitiesCode) {
            this.facilitiesCode = facilitiesCode;
        }

        public String getFacilitiesName() {
            return facilitiesName;
        }

        public void setFacilitiesName(String facilitiesName) {
            this.facilitiesName = facilitiesName;
        }
    }
}
