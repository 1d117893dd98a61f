/*
 * Holds the reply to an elevator card query, whose "obj" member is read straight into a list of
 * card records. Unlike the other elevator replies, the field itself is named obj, so no annotation
 * is needed. Renaming the field would leave the list null unless @SerializedName("obj") is added.
 * Each card record is a flat set of strings linking a card id to a controller, a facility and its
 * unit, a housing, a person and an area.
 */
package com.melreza.xch.bean.elevator;

import com.melreza.xch.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryElevatorCardResponse extends BaseResponse{
    /**
     * The list is null if the key is missing and empty for []. The getter returns this same list
     * instance, so changes made through it show up in this response.
     */
    private List<ElevatorCardBean> obj;
    public List<ElevatorCardBean> getObj() {
        return obj;
    }

    public void setObj(List<ElevatorCardBean> obj) {
        this.obj = obj;
    }

    /**
     * Implements Serializable so that whole card records can be written with Java serialization.
     * Its serial version id is computed from the fields, so changing them makes older serialized
     * cards unreadable.
     */
    public static class ElevatorCardBean implements Serializable {
        /**
         * remark is free text from the server and is null when the key is absent.
         */
        private String remark;
        private String areaNumber;
        private String electricCardId;
        private String electricControlId;
        private String electricName;
        private String facilitiesCode;
        private String facilitiesId;
        private String facilitiesName;
        private String facilitiesUnitCode;
        private String facilitiesUnitName;
        private String housingId;
        private String housingName;
        /**
         * The key here is "periods", plural, while the other elevator replies use "period". The
         * field name must match this reply's spelling, or the value stays null.
         */
        private String periods;
        private String personId;
        /**
         * type is held as raw text, and no allowed values are checked here.
         */
        private String type;
        private String unitId;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAreaNumber() {
            return areaNumber;
        }

        public void setAreaNumber(String areaNumber) {
            this.areaNumber = areaNumber;
        }

        public String getElectricCardId() {
            return electricCardId;
        }

        public void setElectricCardId(String electricCardId) {
            this.electricCardId = electricCardId;
        }

        public String getElectricControlId() {
            return electricControlId;
        }

        public void setElectricControlId(String electricControlId) {
            this.electricControlId = electricControlId;
        }

        public String getElectricName() {
            return electricName;
        }

        public void setElectricName(String electricName) {
            this.electricName = electricName;
        }

        public String getFacilitiesCode() {
            return facilitiesCode;
        }

        public void setFacilitiesCode(String facilitiesCode) {
            this.facilitiesCode = facilitiesCode;
        }

        public String getFacilitiesId() {
            return facilitiesId;
        }

        public void setFacilitiesId(String facilitiesId) {
            this.facilitiesId = facilitiesId;
        }

        public String getFacilitiesName() {
            return facilitiesName;
        }

        public void setFacilitiesName(String facilitiesName) {
            this.facilitiesName = facilitiesName;
        }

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

        public String getHousingId() {
            return housingId;
        }

        public void setHousingId(String housingId) {
            this.housingId = housingId;
        }

        public String getHousingName() {
            return housingName;
        }

        public void setHousingName(String housingName) {
            this.housingName = housingName;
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }
    }
}
