/*
 * Response model whose JSON "obj" array Gson reads into a list of PayDetailLv1 tree nodes; the
 * class only holds and exposes that list.
 */
package com.melreza.xch.mvpImpl.entity.property;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.mvpImpl.ui.property.payment.treenode.node.PayDetailLv1;

import java.util.List;

public class PropertyPaymentDetailResponse extends BaseResponse {
    @SerializedName("obj")
    private List<PayDetailLv1> types;

    public List<PayDetailLv1> getTypes() {
        return types;
    }

    public void setTypes(List<PayDetailLv1> types) {
        this.types = types;
    }
}
