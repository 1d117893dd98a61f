/*
 * Response for one parking lot's detail: unlike the list responses, obj here holds a single
 * ParkCarPositionBean rather than a list. The bean carries the position code, plate, user,
 * validity times and modifier details, all as strings passed through getters and setters
 * unchanged.
 */
package com.melreza.xch.bean.car;

import com.melreza.xch.bean.BaseResponse;

/**
 * @Description: 查询车位详情
 */

public class QueryUserParkingLotResponse extends BaseResponse {

    /**
     * A single object, not a list; null until set or when the payload has no obj.
     */
    private ParkCarPositionBean obj;

    public ParkCarPositionBean getObj() {
        return obj;
    }

    public void setObj(ParkCarPositionBean obj) {
        this.obj = obj;
    }

    /**
     * Not Serializable, unlike the ParkingLotBean in the phone lots response, and it has no
     * housing or lock fields.
     */
    public static class ParkCarPositionBean {

        private String carPosCode;
        /**
         * enableTime and overTime are unparsed strings, so any date comparison must parse them
         * first.
         */
        private String enableTime;
        private String license;
        /**
         * modifiedTime and the three modifier fields are plain strings; this class never fills
         * them itself, so they only hold what the payload or a setter provides.
         */
        private String modifiedTime;
        private String modifierId;
        private String modifierIp;
        private String modifierName;
        private String overTime;
        /**
         * parkingId is a bare string reference; no parking object is resolved from it here.
         */
        private String parkingId;
        private String posuserName;
        private String posuserPhone;
        private String uuid;

        public String getCarPosCode() {
            return carPosCode;
        }

        public void setCarPosCode(String carPosCode) {
            this.carPosCode = carPosCode;
        }

        public String getEnableTime() {
            return enableTime;
        }

        public void setEnableTime(String enableTime) {
            this.enableTime = enableTime;
        }

        public String getLicense() {
            return license;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        public String getModifiedTime() {
            return modifiedTime;
        }

        public void setModifiedTime(String modifiedTime) {
            this.modifiedTime = modifiedTime;
        }

        public String getModifierId() {
            return modifierId;
        }

        public void setModifierId(String modifierId) {
            this.modifierId = modifierId;
        }

        public String getModifierIp() {
            return modifierIp;
        }

        public void setModifierIp(String modifierIp) {
            this.modifierIp = modifierIp;
        }

        public String getModifierName() {
            return modifierName;
        }

        public void setModifierName(String modifierName) {
            this.modifierName = modifierName;
        }

        public String getOverTime() {
            return overTime;
        }

        public void setOverTime(String overTime) {
            this.overTime = overTime;
        }

        public String getParkingId() {
            return parkingId;
        }

        public void setParkingId(String parkingId) {
            this.parkingId = parkingId;
        }

        public String getPosuserName() {
            return posuserName;
        }

        public void setPosuserName(String posuserName) {
            this.posuserName = posuserName;
        }

        public String getPosuserPhone() {
            return posuserPhone;
        }

        public void setPosuserPhone(String posuserPhone) {
            this.posuserPhone = posuserPhone;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }

}
