/*
 * Wraps one house record that the server returns under "obj", next to the common fields from
 * BaseResponse. HouseDetail carries identifier strings, label strings and an integer house type.
 * It implements Serializable, so the whole record can travel through Java serialization, for
 * example as an extra in an Android Bundle.
 */
package com.melreza.xch.bean.property.payment;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.io.Serializable;

public class HouseDetailResponse extends BaseResponse {
    /**
     * Here "obj" is one JSON object, not an array. If the server sent an array under this key,
     * Gson would throw while parsing instead of filling the field.
     */
    @SerializedName("obj")
    private HouseDetail house;

    public HouseDetail getHouse() {
        return house;
    }

    public void setHouse(HouseDetail house) {
        this.house = house;
    }

    /**
     * Has no explicit constructor, so Gson builds it through the implicit default one. Any key
     * missing from the JSON leaves its string field null and houseType at 0.
     */
    public static class HouseDetail implements Serializable {

        private String houseId;
        private String facilitiesName;
        /**
         * A missing key and an explicit 0 in the JSON look the same here, because Gson leaves an
         * int field at 0 when the key is absent.
         */
        private int houseType;
        private String name;
        private String houseCode;
        private String periods;
        private String personId;
        private String housingName;
        private String facilitiesUnitName;

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public String getFacilitiesName() {
            return facilitiesName;
        }

        public void setFacilitiesName(String facilitiesName) {
            this.facilitiesName = facilitiesName;
        }

        public int getHouseType() {
            return houseType;
        }

        public void setHouseType(int houseType) {
            this.houseType = houseType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHouseCode() {
            return houseCode;
        }

        public void setHouseCode(String houseCode) {
            this.houseCode = houseCode;
        }

        public String getPeriods() {
            return periods;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public String getHousingName() {
            return housingName;
        }

        public void setHousingName(String housingName) {
            this.housingName = housingName;
        }

        public String getFacilitiesUnitName() {
            return facilitiesUnitName;
        }

        public void setFacilitiesUnitName(String facilitiesUnitName) {
            this.facilitiesUnitName = facilitiesUnitName;
        }
    }
}
