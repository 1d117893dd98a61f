/*
 * Carries the server's answer to inserting an elevator call record, where "obj" is a single record
 * object, not a list. That object describes the stored call with its caller, start and end floors,
 * elevator number, location fields and record id. Gson maps it onto callRecordBean through the
 * annotation below and fills the nested fields by their names. Because obj is one object here, the
 * JSON must hold an object at that key, and an array there makes Gson throw while parsing.
 */
package com.melreza.xch.bean.elevator;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

public class InsertElevatorCallRecordResponse extends BaseResponse {
    /**
     * Renaming the field is harmless, but changing the "obj" string breaks the mapping. The getter
     * returns null when the reply has no obj.
     */
    @SerializedName("obj")
    private ElevatorCallRecordBean callRecordBean;

    public ElevatorCallRecordBean getCallRecordBean() {
        return callRecordBean;
    }

    public void setCallRecordBean(ElevatorCallRecordBean callRecordBean) {
        this.callRecordBean = callRecordBean;
    }

    /**
     * Field names are the JSON keys and carry no annotations. A key spelled differently by the
     * server, for example unitID instead of unitId, is skipped without error and the field stays
     * null, so every getter here may return null.
     */
    public static class ElevatorCallRecordBean{
        private String building;
        private String callPersonId;
        private String callPersonName;
        private String electricEndFloor;
        private String electricNumber;
        private String electricStartFloor;
        private String housingId;
        private String housingName;
        private String period;
        private String recordId;
        /**
         * type is kept as the server's raw text, and no allowed values are checked or mapped here.
         */
        private String type;
        private String unitId;
        private String unitName;

        public String getBuilding() {
            return building;
        }

        public void setBuilding(String building) {
            this.building = building;
        }

        public String getCallPersonId() {
            return callPersonId;
        }

        public void setCallPersonId(String callPersonId) {
            this.callPersonId = callPersonId;
        }

        public String getCallPersonName() {
            return callPersonName;
        }

        public void setCallPersonName(String callPersonName) {
            this.callPersonName = callPersonName;
        }

        public String getElectricEndFloor() {
            return electricEndFloor;
        }

        public void setElectricEndFloor(String electricEndFloor) {
            this.electricEndFloor = electricEndFloor;
        }

        public String getElectricNumber() {
            return electricNumber;
        }

        public void setElectricNumber(String electricNumber) {
            this.electricNumber = electricNumber;
        }

        public String getElectricStartFloor() {
            return electricStartFloor;
        }

        public void setElectricStartFloor(String electricStartFloor) {
            this.electricStartFloor = electricStartFloor;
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

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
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

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }
}
