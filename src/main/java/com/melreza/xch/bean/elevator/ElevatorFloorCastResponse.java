/*
 * Models a server reply whose "obj" member lists floor mappings, each pairing floor values with
 * location fields (housing, period, building, unit) and with controller and floor ids. Gson reads
 * the list straight into the castFloors field, while the getter and setter only expose it to
 * callers and play no part in parsing.
 */
package com.melreza.xch.bean.elevator;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

public class ElevatorFloorCastResponse extends BaseResponse {
    /**
     * Without this annotation Gson would look for a "castFloors" key and leave the list null. An
     * empty JSON array gives an empty list rather than null.
     */
    @SerializedName("obj")
    private List<CastFloorBean> castFloors;

    public List<CastFloorBean> getCastFloors() {
        return castFloors;
    }

    public void setCastFloors(List<CastFloorBean> castFloors) {
        this.castFloors = castFloors;
    }

    /**
     * The fields hold whatever text the server sends, and nothing here converts between
     * actualFloor and eleFloor. Any mapping from one floor value to the other has to be done by
     * the code that reads these beans.
     */
    public static class CastFloorBean {
        private String actualFloor;
        private String building;
        private String eleFloor;
        private String electricControlId;
        private String electricFloorId;
        private String housingId;
        private String housingName;
        private String period;
        private String unit;

        public String getActualFloor() {
            return actualFloor;
        }

        public void setActualFloor(String actualFloor) {
            this.actualFloor = actualFloor;
        }

        public String getBuilding() {
            return building;
        }

        public void setBuilding(String building) {
            this.building = building;
        }

        public String getEleFloor() {
            return eleFloor;
        }

        public void setEleFloor(String eleFloor) {
            this.eleFloor = eleFloor;
        }

        public String getElectricControlId() {
            return electricControlId;
        }

        public void setElectricControlId(String electricControlId) {
            this.electricControlId = electricControlId;
        }

        public String getElectricFloorId() {
            return electricFloorId;
        }

        public void setElectricFloorId(String electricFloorId) {
            this.electricFloorId = electricFloorId;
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

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
