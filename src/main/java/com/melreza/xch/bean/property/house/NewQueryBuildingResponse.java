/*
 * Holds the server's list of buildings for a period. Gson fills the status fields inherited from
 * BaseResponse, and reads a list from the JSON key "obj" in which each element is a code and
 * display-name pair.
 */
package com.melreza.xch.bean.property.house;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * 通过期号，获取楼栋
 */
public class NewQueryBuildingResponse extends BaseResponse {
    /**
     * The JSON key is "obj", not the field name, so the field can be renamed freely but the
     * annotation value must match the server. If "obj" is missing or null, the list stays null.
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
     * Each entry pairs facilitiesCode with facilitiesName. Neither field is annotated, so the JSON
     * keys must match these field names exactly.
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
