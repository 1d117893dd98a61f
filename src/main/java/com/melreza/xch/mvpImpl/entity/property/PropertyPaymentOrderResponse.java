/*
 * The field is named obj with no annotation, so Gson matches the JSON key "obj" directly, while
 * the accessors call it types.
 */
package com.melreza.xch.mvpImpl.entity.property;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.mvpImpl.ui.property.payment.treenode.node.PayLv1Type;

import java.util.List;

public class PropertyPaymentOrderResponse extends BaseResponse {
    private List<PayLv1Type> obj;

    public List<PayLv1Type> getTypes() {
        return obj;
    }

    public void setTypes(List<PayLv1Type> types) {
        this.obj = types;
    }
}
