/*
 * Holds the server's list of houses for a unit. Gson fills the inherited BaseResponse fields and
 * reads the JSON array under "obj" into code and display-name pairs.
 */
package com.melreza.xch.bean.property.house;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * 通过单元号，获取房屋
 */
public class NewQueryHouseResponse extends BaseResponse {
    /**
     * Maps the JSON key "obj". The list is null when the server omits the key or sends null, so
     * callers must check it before iterating.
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
     * This nested CommunityPeriodBean is its own type, separate from the same-named classes in the
     * sibling responses. Its two string fields bind to JSON keys of the same names.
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
