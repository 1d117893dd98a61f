/*
 * Holds the reply for one elevator's access data: obj is a single object, not an array, parsed
 * into Elevator with its code, password, QR settings and a list of end floors. Values pass
 * straight from Gson to callers with no checks.
 */
package com.melreza.xch.bean.house;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * 查询所有电梯
 */

public class HouseElevatorNewResponse extends BaseResponse {

    @SerializedName("obj")
    private Elevator elevator;

    public Elevator getElevator() {
        return elevator;
    }

    public void setElevator(Elevator elevator) {
        this.elevator = elevator;
    }

    public static class Elevator {
        /**
         * A String here, while the other elevator beans use int for elevatorCode; Gson accepts
         * both JSON strings and numbers for a String field.
         */
        private String elevatorCode;
        private String elevatorPassword;
        private String qrcodeIndex;
        /**
         * Both QR values are primitives, so an absent key reads as 0.
         */
        private int qrcodeValidTimeInterval;
        private int qrcodeValidTimes;
        /**
         * Boxed Integers, so a JSON null inside the array becomes a null element, which throws
         * when unboxed to int.
         */
        private List<Integer> endFloors;

        public String getElevatorCode() {
            return elevatorCode;
        }

        public void setElevatorCode(String elevatorCode) {
            this.elevatorCode = elevatorCode;
        }

        public String getElevatorPassword() {
            return elevatorPassword;
        }

        public void setElevatorPassword(String elevatorPassword) {
            this.elevatorPassword = elevatorPassword;
        }

        public String getQrcodeIndex() {
            return qrcodeIndex;
        }

        public void setQrcodeIndex(String qrcodeIndex) {
            this.qrcodeIndex = qrcodeIndex;
        }

        public int getQrcodeValidTimeInterval() {
            return qrcodeValidTimeInterval;
        }

        public void setQrcodeValidTimeInterval(int qrcodeValidTimeInterval) {
            this.qrcodeValidTimeInterval = qrcodeValidTimeInterval;
        }

        public int getQrcodeValidTimes() {
            return qrcodeValidTimes;
        }

        public void setQrcodeValidTimes(int qrcodeValidTimes) {
            this.qrcodeValidTimes = qrcodeValidTimes;
        }

        public List<Integer> getEndFloors() {
            return endFloors;
        }

        public void setEndFloors(List<Integer> endFloors) {
            this.endFloors = endFloors;
        }
    }
}
