/*
 * Holds the string sent under "obj" in orderPayUrl, stored as it arrives with no parsing or check.
 * It is null when the key is absent.
 */
package com.melreza.xch.bean.homepage.houseservice2;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

public class ServicePrepayOrder2Response extends BaseResponse {

    @SerializedName("obj")
    private String orderPayUrl;

    public String getOrderPayUrl() {
        return orderPayUrl;
    }

    public void setOrderPayUrl(String orderPayUrl) {
        this.orderPayUrl = orderPayUrl;
    }
}
