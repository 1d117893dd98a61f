/*
 * Unwraps one page of door-opening records: "obj" maps to RecordsBean, whose records list holds
 * one RecordBean per opening with the person's real name and the opening time as a string. A
 * missing level stays null, so callers check both obj and records before iterating.
 */
package com.melreza.xch.bean.response.myhome;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;
import java.util.List;

/**
 * One page of door-opening records of a house (APP_OPENDOOR_RECORDS_NEW).
 */
public class KeysRecordResponse extends BaseResponse {
    @SerializedName("obj")
    private RecordsBean recordsBean;

    public RecordsBean getRecordsBean() {
        return recordsBean;
    }

    public static class RecordsBean {
        private List<RecordBean> records;

        public List<RecordBean> getRecords() {
            return records;
        }
    }

    public static class RecordBean {
        private String realName;
        private String openTime;

        public String getRealName() {
            return realName;
        }

        public String getOpenTime() {
            return openTime;
        }
    }
}
