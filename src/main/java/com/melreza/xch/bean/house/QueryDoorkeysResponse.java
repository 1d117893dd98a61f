/*
 * Gson reads the "obj" array into KeyCardEntity items and a separate "flag" object into FlagBean.
 * Beyond its getters, a key changes only through setIsCommon and setIsTop, which alter the copy in
 * memory. For such a change to last, it has to be written back to wherever the JSON is stored.
 * FlagBean is Serializable too, so flag can travel along with the keys.
 */
package com.melreza.xch.bean.house;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * Door keys of the user in a community (APP_USER_KEYS_IN_COMMUNITY). Kept in MMKV as JSON under
 * <userId>DoorKeys; a key travels in Intents, so KeyCardEntity is Serializable.
 */
public class QueryDoorkeysResponse extends BaseResponse {
    @SerializedName("obj")
    private List<KeyCardEntity> keys;
    /**
     * There is no annotation here, so the JSON key is "flag"; a reply without it leaves flag null.
     */
    private FlagBean flag;

    public List<KeyCardEntity> getKeys() {
        return keys;
    }

    public FlagBean getFlag() {
        return flag;
    }

    /**
     * islock 1: the unit elevators are locked, a remote call picks the elevators.
     */
    public static class FlagBean implements Serializable {
        /**
         * If it is missing from the JSON it reads as 0, so only an explicit 1 from the server
         * gives the locked case.
         */
        private int islock;

        public int getIslock() {
            return islock;
        }
    }

    public static class KeyCardEntity implements Serializable {
        private String uuid;
        private String houseId;
        private String housingId;
        private String housingName;
        private String unitId;
        private String facName;
        private String facilitiesType;
        private String facilitiesCode;
        private String facilitiesUnitCode;
        private String periods;
        private String floor;
        private String houseCode;
        private String homeaddr;
        private String status;
        private String isOwner;
        private String isCommon;
        private String isTop;
        private String tel;
        /**
         * An int, unlike the string remark fields of ApplyKeysBean and KeyAuthsBean. A non-numeric
         * value in the JSON makes Gson fail on this field.
         */
        private int remark;
        private String username;
        private String communitykey;
        /**
         * A primitive boolean, so a missing key reads as false.
         */
        private boolean existUnitElevator;

        public String getUuid() {
            return uuid;
        }

        public String getHouseId() {
            return houseId;
        }

        public String getHousingId() {
            return housingId;
        }

        public String getHousingName() {
            return housingName;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getFacName() {
            return facName;
        }

        public String getFacilitiesType() {
            return facilitiesType;
        }

        public String getFacilitiesCode() {
            return facilitiesCode;
        }

        public String getFacilitiesUnitCode() {
            return facilitiesUnitCode;
        }

        public String getPeriods() {
            return periods;
        }

        public String getFloor() {
            return floor;
        }

        public String getHouseCode() {
            return houseCode;
        }

        public String getHomeaddr() {
            return homeaddr;
        }

        public String getStatus() {
            return status;
        }

        public String getIsOwner() {
            return isOwner;
        }

        public String getIsCommon() {
            return isCommon;
        }

        /**
         * Changes only this object. isCommon and isTop are strings, so their flag values are
         * whatever text the server uses.
         */
        public void setIsCommon(String isCommon) {
            this.isCommon = isCommon;
        }

        public String getIsTop() {
            return isTop;
        }

        public void setIsTop(String isTop) {
            this.isTop = isTop;
        }

        public String getTel() {
            return tel;
        }

        public int getRemark() {
            return remark;
        }

        public String getUsername() {
            return username;
        }

        public String getCommunitykey() {
            return communitykey;
        }

        public boolean isExistUnitElevator() {
            return existUnitElevator;
        }
    }
}
