/*
 * Gson answer whose obj holds the order created for an enrolment; only its number is read.
 */
package com.melreza.xch.bean.homepage.hotactivity;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

/**
 * The order made for a paid activity enrolment.
 */
public class PrePayAppResponse extends BaseResponse {

    @SerializedName("obj")
    private PrepayOrder prepayOrder;

    public PrepayOrder getPrepayOrder() {
        return prepayOrder;
    }

    public static class PrepayOrder {
        /**
         * Null when the answer has no obj or no orderNo, so check isSuccess first.
         */
        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }
    }
}
