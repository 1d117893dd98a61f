/*
 * Parses the reply to an elevator query made with conditions, where "obj" is an object whose
 * "elevators" member is the list of matching elevators. Reaching the list takes two steps,
 * getElevatorsBean() then getElevators(), and either step can yield null when the server leaves
 * out that level. Each elevator is a flat record of string fields covering location, device
 * details, network address and port, credentials and audit times. The inner elevator record
 * implements Serializable, so instances can be written whole with Java serialization.
 */
package com.melreza.xch.bean.elevator;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class QueryElevatorByConditionResponse extends BaseResponse {
    /**
     * The annotation binds key "obj" to a differently named field. A wrapper object is expected
     * there, so the shape being read is {"obj":{"elevators":[...]}}.
     */
    @SerializedName("obj")
    private ElevatorsBean elevatorsBean;

    public ElevatorsBean getElevatorsBean() {
        return elevatorsBean;
    }

    public void setElevatorsBean(ElevatorsBean elevatorsBean) {
        this.elevatorsBean = elevatorsBean;
    }

    /**
     * This wrapper adds one nesting level and has no annotation, so its single field must match
     * the JSON key "elevators" exactly. Gson needs no Serializable here, and only the nested
     * ElevatorBean opts in.
     */
    public static class ElevatorsBean{
        /**
         * The list is null when the key is absent and empty when the server sends [], so callers
         * must handle both cases before iterating.
         */
        private List<ElevatorBean> elevators;

        public List<ElevatorBean> getElevators() {
            return elevators;
        }

        public void setElevators(List<ElevatorBean> elevators) {
            this.elevators = elevators;
        }

        /**
         * As a static nested class it is serialized without its enclosing wrapper, and Java
         * serialization writes every non-transient field, all plain strings here. Its serial
         * version id is computed from the class shape, so adding or removing a field makes
         * instances written before the change fail to deserialize.
         */
        public static class ElevatorBean implements Serializable {
            private String building;
            /**
             * createdTime and modifiedTime keep the server's raw text, and no date parsing happens
             * here.
             */
            private String createdTime;
            private String creatorIp;
            private String deviceModel;
            private String deviceSeries;
            /**
             * Status and type codes are stored as sent, and no set of allowed values is checked
             * here.
             */
            private String deviceStatus;
            private String deviceType;
            private String electricAddress;
            private String electricControlId;
            /**
             * electricIp and electricPort are strings too, so a port sent as a JSON number is read
             * as its digits; for example, 8080 becomes "8080". Parse it before using it as an int.
             */
            private String electricIp;
            private String electricMac;
            private String electricName;
            private String electricNumber;
            private String electricPassword;
            private String electricPort;
            /**
             * The three facilities fields are filled independently from their own keys, and
             * nothing here keeps them consistent with one another.
             */
            private String facilitiesId;
            private String facilitiesName;
            private String facilitiesType;
            private String housingId;
            private String housingName;
            private String modifiedTime;
            private String modifierIp;
            /**
             * numberEle and electricNumber are separate keys, each filled only from its own JSON
             * member, and neither is derived from the other.
             */
            private String numberEle;
            private String period;
            private String type;
            private String unit;

            public String getBuilding() {
                return building;
            }

            public void setBuilding(String building) {
                this.building = building;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public String getCreatorIp() {
                return creatorIp;
            }

            public void setCreatorIp(String creatorIp) {
                this.creatorIp = creatorIp;
            }

            public String getDeviceModel() {
                return deviceModel;
            }

            public void setDeviceModel(String deviceModel) {
                this.deviceModel = deviceModel;
            }

            public String getDeviceSeries() {
                return deviceSeries;
            }

            public void setDeviceSeries(String deviceSeries) {
                this.deviceSeries = deviceSeries;
            }

            public String getDeviceStatus() {
                return deviceStatus;
            }

            public void setDeviceStatus(String deviceStatus) {
                this.deviceStatus = deviceStatus;
            }

            public String getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(String deviceType) {
                this.deviceType = deviceType;
            }

            public String getElectricAddress() {
                return electricAddress;
            }

            public void setElectricAddress(String electricAddress) {
                this.electricAddress = electricAddress;
            }

            public String getElectricControlId() {
                return electricControlId;
            }

            public void setElectricControlId(String electricControlId) {
                this.electricControlId = electricControlId;
            }

            public String getElectricIp() {
                return electricIp;
            }

            public void setElectricIp(String electricIp) {
                this.electricIp = electricIp;
            }

            public String getElectricMac() {
                return electricMac;
            }

            public void setElectricMac(String electricMac) {
                this.electricMac = electricMac;
            }

            public String getElectricName() {
                return electricName;
            }

            public void setElectricName(String electricName) {
                this.electricName = electricName;
            }

            public String getElectricNumber() {
                return electricNumber;
            }

            public void setElectricNumber(String electricNumber) {
                this.electricNumber = electricNumber;
            }

            public String getElectricPassword() {
                return electricPassword;
            }

            public void setElectricPassword(String electricPassword) {
                this.electricPassword = electricPassword;
            }

            public String getElectricPort() {
                return electricPort;
            }

            public void setElectricPort(String electricPort) {
                this.electricPort = electricPort;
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

            public String getFacilitiesType() {
                return facilitiesType;
            }

            public void setFacilitiesType(String facilitiesType) {
                this.facilitiesType = facilitiesType;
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

            public String getModifiedTime() {
                return modifiedTime;
            }

            public void setModifiedTime(String modifiedTime) {
                this.modifiedTime = modifiedTime;
            }

            public String getModifierIp() {
                return modifierIp;
            }

            public void setModifierIp(String modifierIp) {
                this.modifierIp = modifierIp;
            }

            public String getNumberEle() {
                return numberEle;
            }

            public void setNumberEle(String numberEle) {
                this.numberEle = numberEle;
            }

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }
    }
}
