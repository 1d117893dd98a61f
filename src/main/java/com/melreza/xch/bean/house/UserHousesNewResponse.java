/*
 * Holds the houses a user lives in, one HouseBean per house. Each bean gives the house's id and
 * name, and its place in the community as period, facility, unit and housing names. It also gives
 * its region as province, city and area, plus its floor space, home phone and the user's role
 * there. All values, the size included, are strings, so any sum or comparison must parse them
 * first. The fields are only read through getters; nothing in the class sets them.
 */
package com.melreza.xch.bean.house;

import com.melreza.xch.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The houses the user lives in, with the user's role in each (remark).
 */
public class UserHousesNewResponse extends BaseResponse {

    private List<HouseBean> houses;

    public List<HouseBean> getHouses() {
        return houses;
    }

    /**
     * Serializable: the house list passes one to the detail screen in an Intent extra.
     */
    public static class HouseBean implements Serializable {
        /**
         * Serializable without an explicit serialVersionUID, so adding, removing or retyping a
         * field changes the computed id and makes copies serialized before the change fail to read
         * back.
         */
        private String houseId;
        private String houseName;
        private String periods;
        private String facilitiesName;
        private String facilitiesUnitName;
        private String province;
        private String city;
        private String area;
        private String housingName;
        /**
         * Floor space as free text; this class fixes no unit or number format.
         */
        private String houseSpaceSize;
        private String homeTelphone;
        /**
         * Role: 1 owner, 2 family, 3 relative, 4 friend, 5 tenant, anything else other.
         */
        private String remark;

        public String getHouseId() {
            return houseId;
        }

        public String getHouseName() {
            return houseName;
        }

        public String getPeriods() {
            return periods;
        }

        public String getFacilitiesName() {
            return facilitiesName;
        }

        public String getFacilitiesUnitName() {
            return facilitiesUnitName;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getHousingName() {
            return housingName;
        }

        public String getHouseSpaceSize() {
            return houseSpaceSize;
        }

        public String getHomeTelphone() {
            return homeTelphone;
        }

        public String getRemark() {
            return remark;
        }
    }
}
