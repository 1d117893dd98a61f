/*
 * Returns the houses listed under "obj", each as a PaymentHouse holding three identifier strings
 * (houseId, id, personId), label strings and an integer house type. PaymentHouse implements
 * Serializable, so a chosen house can be carried as one object through Java serialization.
 */
package com.melreza.xch.bean.property.payment;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class PropertyIndexHouseResponse extends BaseResponse {
    /**
     * Null when "obj" is absent or null in the reply. An empty JSON array gives an empty list
     * instead.
     */
    @SerializedName("obj")
    private List<PaymentHouse> houses;

    public List<PaymentHouse> getHouses() {
        return houses;
    }

    public void setHouses(List<PaymentHouse> houses) {
        this.houses = houses;
    }

    /**
     * houseId and id are separate fields bound to the JSON keys "houseId" and "id". Gson maps keys
     * to field names, so where the accessors sit in the class has no effect on parsing.
     */
    public static class PaymentHouse implements Serializable {

        private String houseId;
        private String facilitiesName;
        /**
         * Gson leaves this at 0 when the key is missing, so 0 cannot be told apart from an absent
         * value.
         */
        private int houseType;
        private String houseCode;
        private String periods;
        private String id;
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
