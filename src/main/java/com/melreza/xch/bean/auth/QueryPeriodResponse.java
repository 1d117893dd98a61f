/*
 * Response for a period lookup: the JSON obj array becomes a list of CommunityPeriodBean entries,
 * each only a facilities code and name pair.
 */
package com.melreza.xch.bean.auth;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

public class QueryPeriodResponse extends BaseResponse {

    /**
     * The annotation binds the obj key here; the getter returns this list by reference, and it
     * stays null if obj was absent.
     */
    @SerializedName("obj")
    private List<CommunityPeriodBean> periodBeans;

    public List<CommunityPeriodBean> getPeriodBeans() {
        return periodBeans;
    }

    public void setPeriodBeans(List<CommunityPeriodBean> periodBeans) {
        this.periodBeans = periodBeans;
    }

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
