package com.melreza.xch.bean.property.payment;

import com.melreza.xch.bean.BaseResponse;

/**
 * Answer to ordering property fees: "obj" is the address of the payment page.
 */
public class PaymentOrderResponse extends BaseResponse {

    private String obj;

    public String getObj() {
        return obj;
    }
}
