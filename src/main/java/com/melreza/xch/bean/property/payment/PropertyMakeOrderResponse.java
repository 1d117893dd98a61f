package com.melreza.xch.bean.property.payment;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

/**
 * Answer to ordering the chosen fee periods: the address of the payment page.
 */
public class PropertyMakeOrderResponse extends BaseResponse {

    @SerializedName("obj")
    private String url;

    public String getUrl() {
        return url;
    }
}
