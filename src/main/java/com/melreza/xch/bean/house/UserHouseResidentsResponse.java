/*
 * Carries the residents of one house as a read-only bean: houseResidents holds one HouseResident
 * per person, each giving id, real name, phone and role code, all as strings. Nothing in the class
 * assigns the fields, so every getter returns null until the object is filled from outside.
 */
package com.melreza.xch.bean.house;

import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * The people living in one house.
 */
public class UserHouseResidentsResponse extends BaseResponse {

    private List<HouseResident> houseResidents;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show in this
     * response.
     */
    public List<HouseResident> getHouseResidents() {
        return houseResidents;
    }

    public static class HouseResident {
        private String personId;
        private String realName;
        private String telphone;
        /**
         * Role: 1 owner, 2 family, 3 relative, 4 friend, 5 tenant, anything else other.
         */
        private String remark;

        public String getPersonId() {
            return personId;
        }

        public String getRealName() {
            return realName;
        }

        public String getTelphone() {
            return telphone;
        }

        public String getRemark() {
            return remark;
        }
    }
}
