/*
 * Gson answer whose obj holds one PaymentInfo. It carries both the Alipay order string and the
 * WeChat Pay fields, and the caller uses the set for its chosen channel.
 */
package com.melreza.xch.bean.common;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

/**
 * What an order needs to be paid: the Alipay order string, the WeChat Pay request fields, the
 * order's description and its amount in fen.
 */
public class OrderPaymentResponse extends BaseResponse {

    @SerializedName("obj")
    private PaymentInfo paymentInfo;

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public static class PaymentInfo {
        /**
         * The snake-case name mirrors the JSON key, since only the outer field is renamed.
         */
        private String order_info;
        private String mchId;
        /**
         * The prepay id, nonce, time stamp and sign that follow are the parts of a WeChat Pay
         * request, kept as the strings received.
         */
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String sign;
        private String orderDesc;
        /**
         * Whole fen, so 1999 stands for 19.99 yuan; divide by 100 only for display.
         */
        private int amount;

        public String getOrder_info() {
            return order_info;
        }

        public String getMchId() {
            return mchId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public String getOrderDesc() {
            return orderDesc;
        }

        public int getAmount() {
            return amount;
        }
    }
}
