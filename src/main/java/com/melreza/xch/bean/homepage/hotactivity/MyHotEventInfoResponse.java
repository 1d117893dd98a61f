/*
 * Gson answer whose obj holds the details of one enrolment: who enrolled, the head counts, the
 * order's amount and status, and a QR image link.
 */
package com.melreza.xch.bean.homepage.hotactivity;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

/**
 * Detail of one of the user's enrolments.
 */
public class MyHotEventInfoResponse extends BaseResponse {

    @SerializedName("obj")
    private MyEventInfo detail;

    public MyEventInfo getDetail() {
        return detail;
    }

    public static class MyEventInfo {
        private String enrollRealName;
        private String enrollMobile;
        /**
         * The adult and child counts are separate ints and default to 0 when absent.
         */
        private int adultCount;
        private int childrenCount;
        // in cents
        private int orderAmount;
        /**
         * The raw status int as sent, 0 when absent.
         */
        private int orderStatus;
        /**
         * Kept as a link string; nothing in this class fetches it.
         */
        private String qrUrl;

        public String getEnrollRealName() {
            return enrollRealName;
        }

        public String getEnrollMobile() {
            return enrollMobile;
        }

        public int getAdultCount() {
            return adultCount;
        }

        public int getChildrenCount() {
            return childrenCount;
        }

        /**
         * Returns the amount as stored, for example 2500 for 25.00, with no conversion here.
         */
        public int getOrderAmount() {
            return orderAmount;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getQrUrl() {
            return qrUrl;
        }
    }
}
