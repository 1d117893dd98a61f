/*
 * Holds the reply listing elevators: obj is an object with two parts, a shared endFloors list and
 * elevatorList, where each Elevator describes one device with its ids, network address, hardware
 * details, floor values and status flags. Gson builds the whole tree in one pass, and the
 * accessors only pass references, so callers get and may change the same lists. The nested
 * Elevator shares its simple name with HouseElevatorNewResponse.Elevator in the same package, so
 * code using both must name them through their outer classes.
 */
package com.melreza.xch.bean.house;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * 查询所有电梯
 */

public class HouseElevatorResponse extends BaseResponse {

    /**
     * Null when obj is missing or JSON null; check it before calling getEndFloors or
     * getElevatorList.
     */
    @SerializedName("obj")
    private Elevators elevators;

    public Elevators getElevators() {
        return elevators;
    }

    public void setElevators(Elevators elevators) {
        this.elevators = elevators;
    }

    public static class Elevators {
        /**
         * Sits beside elevatorList, not inside each Elevator, so it is one list for the whole
         * reply; being boxed Integers, a JSON null entry becomes a null element.
         */
        private List<Integer> endFloors;
        /**
         * Null when the key is absent and empty for an empty array, so callers must handle both
         * before iterating.
         */
        private List<Elevator> elevatorList;

        public List<Integer> getEndFloors() {
            return endFloors;
        }

        public void setEndFloors(List<Integer> endFloors) {
            this.endFloors = endFloors;
        }

        public List<Elevator> getElevatorList() {
            return elevatorList;
        }

        public void setElevatorList(List<Elevator> elevatorList) {
            this.elevatorList = elevatorList;
        }

        /**
         * Static nested class, so Gson can create it without an outer Elevators instance.
         */
        public static class Elevator {
            private String id;//电梯主键
            private String housingId;//小区主键
            private String unitId;//小区楼栋单元主键
            private String elevatorName;//电梯名称
            /**
             * An int here, so Gson fails the whole parse if the reply sends non-numeric text; a
             * numeric string such as "12" is still accepted.
             */
            private int elevatorCode;//电梯 id
            private String elevatorAddress;//电梯具体地址
            private String elevatorIp;
            /**
             * A missing port reads as 0, which is not a usable port number, so check it before
             * pairing it with elevatorIp.
             */
            private int elevatorPort;
            private String elevatorMac;
            private String elevatorDeviceSeries;
            private String elevatorDeviceType;
            private String elevatorDeviceModel;
            private int elevatorUseType;//电梯用途
            private int elevatorFloors;//电梯层数
            private int elevatorMinFloor;//起始层
            /**
             * Both flags are plain ints with no constants defined here, so their meanings live
             * with the code that reads them; absent keys read as 0.
             */
            private int onlineStatus;//电梯在线标识
            private int status;//当前状态
            /**
             * Text, not a number, so values with leading zeros or letters keep their exact form.
             */
            private String elevatorDoorNum;//电梯门号
            /**
             * Held as plain text in memory; this class applies no masking or encoding.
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

            public String getUnitId() {
                return unitId;
            }

            public void setUnitId(String unitId) {
                this.unitId = unitId;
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

            public String getElevatorDoorNum() {
                return elevatorDoorNum;
            }

            public void setElevatorDoorNum(String elevatorDoorNum) {
                this.elevatorDoorNum = elevatorDoorNum;
            }

            public String getElevatorPassword() {
                return elevatorPassword;
            }

            public void setElevatorPassword(String elevatorPassword) {
                this.elevatorPassword = elevatorPassword;
            }
        }
    }
}
