package com.melreza.xch.bean.homepage.houseservice;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

/**
 * Answer to booking a house service: the order number and the amount to prepay (0: nothing to
 * pay).
 */
public class ServicePrepayOrderResponse extends BaseResponse {

    @SerializedName("obj")
    private PrepayOrder prepayOrder;

    public PrepayOrder getPrepayOrder() {
        return prepayOrder;
    }

    public static class PrepayOrder {
        private String orderNo;
        private int orderAmount;

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderAmount() {
            return orderAmount;
        }
    }
}
