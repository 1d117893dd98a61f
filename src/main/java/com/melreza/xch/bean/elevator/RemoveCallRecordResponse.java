/*
 * Models the reply to removing a call record, where "obj" echoes back the caller id, elevator
 * number and unit id as strings.
 */
package com.melreza.xch.bean.elevator;

import com.melreza.xch.bean.BaseResponse;

public class RemoveCallRecordResponse extends BaseResponse {

    /**
     * The field name obj is the JSON key itself, so Gson fills it without an annotation. It stays
     * null if the reply has no obj.
     */
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        private String callPersonId;
        private String electricNumber;
        private String unitId;

        public String getCallPersonId() {
            return callPersonId;
        }

        public void setCallPersonId(String callPersonId) {
            this.callPersonId = callPersonId;
        }

        public String getElectricNumber() {
            return electricNumber;
        }

        public void setElectricNumber(String electricNumber) {
            this.electricNumber = electricNumber;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }
    }
}
