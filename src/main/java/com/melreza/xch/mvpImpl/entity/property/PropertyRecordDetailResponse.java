package com.melreza.xch.mvpImpl.entity.property;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.mvpImpl.ui.property.payment.treenode.node.PayDetailLv1;

import java.util.List;

/**
 * Detail of one payment record: order number, amount, way and time of payment, and the paid
 * items as a tree (project, house, period).
 */
public class PropertyRecordDetailResponse extends BaseResponse {

    @SerializedName("obj")
    private RecordDetail detail;

    public RecordDetail getDetail() {
        return detail;
    }

    public static class RecordDetail {
        private String orderNo;
        private double payNum;
        private String payType;
        private String payTime;
        private List<PayDetailLv1> types;

        public String getOrderNo() {
            return orderNo;
        }

        public double getPayNum() {
            return payNum;
        }

        public String getPayType() {
            return payType;
        }

        public String getPayTime() {
            return payTime;
        }

        public List<PayDetailLv1> getTypes() {
            return types;
        }
    }
}
