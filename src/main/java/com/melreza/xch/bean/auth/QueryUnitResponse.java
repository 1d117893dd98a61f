/*
 * Response for a unit lookup: Gson maps the JSON obj array into UnitBean entries holding a unit
 * code, unit name and uuid, exposed through the outer getter.
 */
package com.melreza.xch.bean.auth;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

public class QueryUnitResponse extends BaseResponse {

    /**
     * Bound to the obj key rather than unitBeans; left null when the payload has no obj field.
     */
    @SerializedName("obj")
    private List<UnitBean> unitBeans;

    public List<UnitBean> getUnitBeans() {
        return unitBeans;
    }

    public void setUnitBeans(List<UnitBean> unitBeans) {
        this.unitBeans = unitBeans;
    }

    public static class UnitBean {

        private String facilitiesUnitCode;
        private String facilitiesUnitName;
        /**
         * Plain string as received; this class does not check its format.
         */
        private String uuid;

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

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }

}
