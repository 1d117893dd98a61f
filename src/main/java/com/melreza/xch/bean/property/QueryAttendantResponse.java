/*
 * Unwraps the repairman in two steps: "obj" becomes an AttendantBean, whose attendants field holds
 * a single Attendant with name and phone. A key missing at either level leaves that reference
 * null, so callers check both levels before reading relName or tel.
 */
package com.melreza.xch.bean.property;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

/**
 * The repairman who handled a repair order.
 */
public class QueryAttendantResponse extends BaseResponse {

    @SerializedName("obj")
    private AttendantBean attendantBean;

    public AttendantBean getAttendantBean() {
        return attendantBean;
    }

    public static class AttendantBean {
        private Attendant attendants;

        public Attendant getAttendants() {
            return attendants;
        }
    }

    public static class Attendant {
        private String relName;
        private String tel;

        public String getRelName() {
            return relName;
        }

        public String getTel() {
            return tel;
        }
    }
}
