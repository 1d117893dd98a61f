/*
 * Maps one payment's detail: "obj" becomes a PaymentDetail that pairs the list of OrderItem
 * charges with a single OrderInfo for the whole order. Each item carries its charge name, a
 * price-spec string, the billed period as start and end time strings, and the amount actually paid
 * as a double. The order carries its number, pay type, operator name and pay time.
 */
package com.melreza.xch.bean.property.payment;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * Detail of one property payment: the paid items and the order (payType 0 is an app payment).
 */
public class PaymentRecordDetailResponse extends BaseResponse {

    @SerializedName("obj")
    private PaymentDetail detail;

    public PaymentDetail getDetail() {
        return detail;
    }

    public static class PaymentDetail {
        private List<OrderItem> orderItems;
        private OrderInfo orderInfo;

        public List<OrderItem> getOrderItems() {
            return orderItems;
        }

        public OrderInfo getOrderInfo() {
            return orderInfo;
        }
    }

    public static class OrderItem {
        private String chargeName;
        private String chargeMoneySpec;
        private String startTime;
        private String endTime;
        /**
         * A double, so summing items can show binary rounding: 0.1 + 0.2 gives
         * 0.30000000000000004. Round or format the total before showing it.
         */
        private double realMoney;

        public String getChargeName() {
            return chargeName;
        }

        public String getChargeMoneySpec() {
            return chargeMoneySpec;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public double getRealMoney() {
            return realMoney;
        }
    }

    public static class OrderInfo {
        private String orderNo;
        /**
         * A primitive int, so a reply without payType leaves it at 0, which reads the same as an
         * app payment.
         */
        private int payType;
        private String opName;
        private String payTime;

        public String getOrderNo() {
            return orderNo;
        }

        public int getPayType() {
            return payType;
        }

        public String getOpName() {
            return opName;
        }

        public String getPayTime() {
            return payTime;
        }
    }
}
