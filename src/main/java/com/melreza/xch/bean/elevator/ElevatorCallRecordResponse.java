/*
 * Holds a parsed server reply whose "obj" member is a list of call records, each a flat set of
 * string fields for start and end floors, the caller id and the elevator number. Gson fills the
 * fields by reflection, so the JSON key names decide what gets populated, and the accessor names
 * do not.
 */
package com.melreza.xch.bean.elevator;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

public class ElevatorCallRecordResponse extends BaseResponse {
    /**
     * The annotation ties the JSON key "obj" to this differently named field, so the field can be
     * renamed freely but the key string cannot. When the key is missing or null, the list stays
     * null and getRecords returns null.
     */
    @SerializedName("obj")
    private List<RecordBean> recordBeans;

    public List<RecordBean> getRecords() {
        return recordBeans;
    }

    public void setObj(List<RecordBean> recordBeans) {
        this.recordBeans = recordBeans;
    }

    /**
     * Each field name is also its JSON key. A key the server omits leaves that field null, and a
     * JSON number sent for any of them is read as its text.
     */
    public static class RecordBean{
        private String endEleFloor;
        private String startEleFloor;
        private String callPersonId;
        private String electricEndFloor;
        private String electricNumber;
        private String electricStartFloor;

        public String getEndEleFloor() {
            return endEleFloor;
        }

        public void setEndEleFloor(String endEleFloor) {
            this.endEleFloor = endEleFloor;
        }

        public String getStartEleFloor() {
            return startEleFloor;
        }

        public void setStartEleFloor(String startEleFloor) {
            this.startEleFloor = startEleFloor;
        }

        public String getCallPersonId() {
            return callPersonId;
        }

        public void setCallPersonId(String callPersonId) {
            this.callPersonId = callPersonId;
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
    }
}
