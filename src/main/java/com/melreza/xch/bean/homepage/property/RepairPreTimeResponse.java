package com.melreza.xch.bean.homepage.property;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Bookable repair times: the days with their time slots, the lead time in minutes and the latest
 * time of day ("HH:mm") for an immediate visit.
 */
public class RepairPreTimeResponse extends BaseResponse {

    @SerializedName("obj")
    private PreBean preBean;

    public PreBean getPreBean() {
        return preBean;
    }

    public static class PreBean {
        private List<PreTime> prelist;
        private int timeLong;
        private String endTime;

        public List<PreTime> getPrelist() {
            return prelist;
        }

        public int getTimeLong() {
            return timeLong;
        }

        public String getEndTime() {
            return endTime;
        }

        /**
         * One day and its slots; Serializable because the dialog gets the days in its arguments.
         */
        public static class PreTime implements Serializable {
            private String date;
            private List<String> list;

            public String getDate() {
                return date;
            }

            public List<String> getList() {
                return list;
            }
        }
    }
}
