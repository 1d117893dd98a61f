/*
 * Gson answer whose obj wraps the list of events. One EventBean carries both a public activity
 * and, through its last three fields, the user's enrolment in it, so the same type serves both
 * kinds of list.
 */
package com.melreza.xch.bean.homepage.hotactivity;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * A page of community activities; also the entries of the user's own enrolments.
 */
public class HotEventsResponse extends BaseResponse {

    /**
     * Null when obj is absent, so check it before calling getEvents.
     */
    @SerializedName("obj")
    private HotEvents hotEvents;

    public HotEvents getHotEvents() {
        return hotEvents;
    }

    public static class HotEvents {
        private List<EventBean> events;

        public List<EventBean> getEvents() {
            return events;
        }
    }

    /**
     * One activity. Serializable: screens pass it in an Intent ("hot", "activity").
     * Dates are epoch milliseconds.
     */
    public static class EventBean implements Serializable {
        private String actId;
        private String actTitle;
        private String actImg;
        private String contentUrl;
        /**
         * Epoch milliseconds need a long: a current time of about 1.7e12 is far above
         * Integer.MAX_VALUE, about 2.1e9.
         */
        private long actBegindate;
        private long actStartDate;
        private long actFinishDate;
        /**
         * Status and type codes are the raw ints as sent; this class gives them no meaning.
         */
        private int actStatus;
        private int actType;
        private int actEnrollFlag;
        private int applyStatus;
        /**
         * Both counts are kept as sent; nothing here compares them.
         */
        private int enrollCount;
        private int enrollNumber;
        // the user's enrolment, for "my activities"
        private String myActId;
        private String orderNo;
        /**
         * Stays 0 for an event that did not come from an enrolment, since an int field keeps its
         * default when the JSON lacks the key.
         */
        private int orderStatus;

        public String getActId() {
            return actId;
        }

        public String getActTitle() {
            return actTitle;
        }

        public String getActImg() {
            return actImg;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public long getActBegindate() {
            return actBegindate;
        }

        public long getActStartDate() {
            return actStartDate;
        }

        public long getActFinishDate() {
            return actFinishDate;
        }

        public int getActStatus() {
            return actStatus;
        }

        public int getActType() {
            return actType;
        }

        public int getActEnrollFlag() {
            return actEnrollFlag;
        }

        public int getApplyStatus() {
            return applyStatus;
        }

        public int getEnrollCount() {
            return enrollCount;
        }

        public int getEnrollNumber() {
            return enrollNumber;
        }

        public String getMyActId() {
            return myActId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderStatus() {
            return orderStatus;
        }
    }
}
