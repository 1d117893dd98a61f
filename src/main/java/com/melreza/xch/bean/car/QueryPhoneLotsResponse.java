/*
 * Response for a phone-based parking lot query: the JSON obj array is mapped to a list of
 * ParkingLotBean records, each describing one lot with its lock identifiers, plate, user details,
 * validity times and housing and parking references. Every field is a String held exactly as
 * received and exposed through a getter and setter pair, with no validation or conversion in
 * between. ParkingLotBean is Serializable on its own, so a single record can be passed around
 * apart from the response.
 */
package com.melreza.xch.bean.car;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryPhoneLotsResponse extends BaseResponse {

    /**
     * Bound to the obj key; null when the payload omits it, and returned by reference, so edits
     * through the getter change this response.
     */
    @SerializedName("obj")
    private List<ParkingLotBean> lotBeans;

    public List<ParkingLotBean> getLotBeans() {
        return lotBeans;
    }

    public void setLotBeans(List<ParkingLotBean> lotBeans) {
        this.lotBeans = lotBeans;
    }

    /**
     * Implements Serializable, unlike the nested beans of the sibling responses; its fields are
     * all Strings, so default Java serialization covers the whole record.
     */
    public static class ParkingLotBean implements Serializable {
        /**
         * Lock state as a raw string; this class attaches no meaning to particular values.
         */
        private String lockStatus;
        /**
         * Kept as text in whatever form the payload sends; no byte parsing or normalisation is
         * done here.
         */
        private String mac;
        /**
         * Stored and returned unchanged; nothing in this class derives or checks it.
         */
        private String offLineKey;
        private String carPosLockCode;
        private String license;
        /**
         * posuserName and posuserPhone are copied straight from the payload with no format check.
         */
        private String posuserName;
        private String carPosCode;
        /**
         * The enable and over times are unparsed strings; this class neither orders them nor
         * checks that one precedes the other.
         */
        private String enableTime;
        private String housingBusinessName;
        /**
         * housingId and parkingId are string identifiers kept beside their names; this class does
         * not link them to any other bean.
         */
        private String housingId;
        private String housingName;
        private String overTime;
        private String parkingCode;
        private String parkingId;
        private String parkingName;
        private String posuserPhone;
        /**
         * Plain string; uniqueness across the list is not enforced here.
         */
        private String uuid;
        private String xqdz;

        public String getLockStatus() {
            return lockStatus;
        }

        public void setLockStatus(String lockStatus) {
            this.lockStatus = lockStatus;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getOffLineKey() {
            return offLineKey;
        }

        public void setOffLineKey(String offLineKey) {
            this.offLineKey = offLineKey;
        }

        public String getCarPosLockCode() {
            return carPosLockCode;
        }

        public void setCarPosLockCode(String carPosLockCode) {
            this.carPosLockCode = carPosLockCode;
        }

        public String getLicense() {
            return license;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        public String getPosuserName() {
            return posuserName;
        }

        public void setPosuserName(String posuserName) {
            this.posuserName = posuserName;
        }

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

        public String getHousingBusinessName() {
            return housingBusinessName;
        }

        public void setHousingBusinessName(String housingBusinessName) {
            this.housingBusinessName = housingBusinessName;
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

        public String getOverTime() {
            return overTime;
        }

        public void setOverTime(String overTime) {
            this.overTime = overTime;
        }

        public String getParkingCode() {
            return parkingCode;
        }

        public void setParkingCode(String parkingCode) {
            this.parkingCode = parkingCode;
        }

        public String getParkingId() {
            return parkingId;
        }

        public void setParkingId(String parkingId) {
            this.parkingId = parkingId;
        }

        public String getParkingName() {
            return parkingName;
        }

        public void setParkingName(String parkingName) {
            this.parkingName = parkingName;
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

        public String getXqdz() {
            return xqdz;
        }

        public void setXqdz(String xqdz) {
            this.xqdz = xqdz;
        }
    }

}
