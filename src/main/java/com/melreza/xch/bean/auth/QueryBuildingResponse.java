/*
 * Response for a building lookup: Gson reads the JSON obj array into a list of BuildingBean
 * entries, each holding a facilities code, facilities name and periods string.
 */
package com.melreza.xch.bean.auth;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

public class QueryBuildingResponse extends BaseResponse {

    /**
     * Maps the JSON key obj onto this field; without the annotation Gson would look for a key
     * named buildings.
     */
    @SerializedName("obj")
    private List<BuildingBean> buildings;

    public List<BuildingBean> getBuildings() {
        return buildings;
    }

    public void setBuildings(List<BuildingBean> buildings) {
        this.buildings = buildings;
    }

    public static class BuildingBean {

        private String facilitiesCode;
        private String facilitiesName;
        /**
         * Kept as the raw string from the payload; nothing here splits or parses it.
         */
        private String periods;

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

        public String getPeriods() {
            return periods;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

    }

}
