/*
 * Holds the reply for one building unit's elevators: obj is a JSON array parsed straight into a
 * list of ElevatorInfo, with no wrapper object and no shared floor list. Each entry mirrors
 * HouseElevatorResponse.Elevators.Elevator field for field, except that it adds buildingCode,
 * unitCode and periods and drops elevatorDoorNum, so the two cannot be swapped without losing
 * data. Gson fills every field in one pass and the accessors only pass references.
 */
package com.melreza.xch.bean.house;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * 查询某个楼栋单元的电梯信息
 */

public class QueryUnitElevatorInfoResponse extends BaseResponse {

    /**
     * Must be an array in the reply; an object under obj makes Gson throw and the whole reply
     * fails to parse. An empty array yields an empty list, an absent key null.
     */
    @SerializedName("obj")
    private List<ElevatorInfo> elevators;


    public List<ElevatorInfo> getElevators() {
        return elevators;
    }

    public void setElevators(List<ElevatorInfo> elevators) {
        this.elevators = elevators;
    }

    /**
     * Declared static so Gson can build it without an outer instance.
     */
    public static class ElevatorInfo {
        private String id;//电梯主键
        private String housingId;//小区主键
        /**
         * Extra to the ids; the other elevator bean has no building or unit code.
         */
        private String buildingCode;//楼栋code
        private String unitId;//小区楼栋单元主键
        private String unitCode;//单元code
        private String elevatorName;//电梯名称
        /**
         * An int as in the other list bean; Gson reads a number or a numeric string such as "7"
         * and throws on any other text.
         */
        private int elevatorCode;//电梯 id
        private String elevatorAddress;//电梯具体地址
        private String elevatorIp;
        /**
         * A missing port reads as 0; check it before using it with elevatorIp.
         */
        private int elevatorPort;
        private String elevatorMac;
        private String elevatorDeviceSeries;
        private String elevatorDeviceType;
        private String elevatorDeviceModel;
        private int elevatorUseType;//电梯用途
        /**
         * No check ties elevatorFloors to elevatorMinFloor; both are stored as sent, and absent
         * keys leave 0.
         */
        private int elevatorFloors;//电梯层数
        private int elevatorMinFloor;//起始层
        /**
         * Plain ints with no constants here; an absent key reads as 0, the same as an explicit 0.
         */
        private int onlineStatus;//电梯在线标识
        private int status;//当前状态
        /**
         * Kept as raw text; no format is parsed or checked here.
         */
        private String periods;
        /**
         * Plain text; this class applies no masking or encoding.
         */
        private String elevatorPassword;// 电梯密码

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHousingId() {
            return housingId;
        }

        public void setHousingId(String housingId) {
            this.housingId = housingId;
        }

        /**
         * The periods accessors sit apart from their field, but their order does not affect Gson,
         * which works on fields.
         */
        public String getPeriods() {
            return periods;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

        public String getBuildingCode() {
            return buildingCode;
        }

        public void setBuildingCode(String buildingCode) {
            this.buildingCode = buildingCode;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getUnitCode() {
            return unitCode;
        }

        public void setUnitCode(String unitCode) {
            this.unitCode = unitCode;
        }

        public String getElevatorName() {
            return elevatorName;
        }

        public void setElevatorName(String elevatorName) {
            this.elevatorName = elevatorName;
        }

        public int getElevatorCode() {
            return elevatorCode;
        }

        public void setElevatorCode(int elevatorCode) {
            this.elevatorCode = elevatorCode;
        }

        public String getElevatorAddress() {
            return elevatorAddress;
        }

        public void setElevatorAddress(String elevatorAddress) {
            this.elevatorAddress = elevatorAddress;
        }

        public String getElevatorIp() {
            return elevatorIp;
        }

        public void setElevatorIp(String elevatorIp) {
            this.elevatorIp = elevatorIp;
        }

        public int getElevatorPort() {
            return elevatorPort;
        }

        public void setElevatorPort(int elevatorPort) {
            this.elevatorPort = elevatorPort;
        }

        public String getElevatorMac() {
            return elevatorMac;
        }

        public void setElevatorMac(String elevatorMac) {
            this.elevatorMac = elevatorMac;
        }

        public String getElevatorDeviceSeries() {
            return elevatorDeviceSeries;
        }

        public void setElevatorDeviceSeries(String elevatorDeviceSeries) {
            this.elevatorDeviceSeries = elevatorDeviceSeries;
        }

        public String getElevatorDeviceType() {
            return elevatorDeviceType;
        }

        public void setElevatorDeviceType(String elevatorDeviceType) {
            this.elevatorDeviceType = elevatorDeviceType;
        }

        public String getElevatorDeviceModel() {
            return elevatorDeviceModel;
        }

        public void setElevatorDeviceModel(String elevatorDeviceModel) {
            this.elevatorDeviceModel = elevatorDeviceModel;
        }

        public int getElevatorUseType() {
            return elevatorUseType;
        }

        public void setElevatorUseType(int elevatorUseType) {
            this.elevatorUseType = elevatorUseType;
        }

        public int getElevatorFloors() {
            return elevatorFloors;
        }

        public void setElevatorFloors(int elevatorFloors) {
            this.elevatorFloors = elevatorFloors;
        }

        public int getElevatorMinFloor() {
            return elevatorMinFloor;
        }

        public void setElevatorMinFloor(int elevatorMinFloor) {
            this.elevatorMinFloor = elevatorMinFloor;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }


        public String getElevatorPassword() {
            return elevatorPassword;
        }

        public void setElevatorPassword(String elevatorPassword) {
            this.elevatorPassword = elevatorPassword;
        }
    }


}
