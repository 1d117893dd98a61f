/*
 * Holds the server's list of community periods. Gson fills the inherited BaseResponse fields and
 * reads the "obj" array into code and display-name pairs.
 */
package com.melreza.xch.bean.property.house;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * 获取社区期号的网络响应体
 */
public class NewQueryPeriodResponse extends BaseResponse {
    /**
     * Maps the JSON key "obj". The list is null when the server omits the key or sends null, so a
     * null check is needed before use.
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
     * Each entry pairs facilitiesCode with facilitiesName. Because no keys are annotated, renaming
     * either field silently stops Gson from filling it.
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
