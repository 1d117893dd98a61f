/*
 * Models a reply listing who received packets. The key obj maps to a ReceiveBean holding two
 * counters and a list of ReceiverBean rows, each with an amount, a time and a name.
 */
package com.melreza.xch.bean.redpacket;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * 领取列表数据bean
 */

public class PerGrantInfoResponse extends BaseResponse {

    /**
     * Gson fills this from the JSON key obj, not from the field name.
     */
    @SerializedName("obj")
    private ReceiveBean receiveBean;

    public ReceiveBean getReceiveBean() {
        return receiveBean;
    }

    public void setReceiveBean(ReceiveBean receiveBean) {
        this.receiveBean = receiveBean;
    }

    public static class ReceiveBean {

        /**
         * Both counters are ints that read 0 when missing from the data, so 0 cannot tell an
         * absent value from a real zero.
         */
        private int amountCounts;
        private int receiveCounts;

        private List<ReceiverBean> list;

        public int getAmountCounts() {
            return amountCounts;
        }

        public void setAmountCounts(int amountCounts) {
            this.amountCounts = amountCounts;
        }

        public int getReceiveCounts() {
            return receiveCounts;
        }

        public void setReceiveCounts(int receiveCounts) {
            this.receiveCounts = receiveCounts;
        }

        public List<ReceiverBean> getList() {
            return list;
        }

        public void setList(List<ReceiverBean> list) {
            this.list = list;
        }

    }

    /**
     * This class sits beside ReceiveBean, not inside it. With no annotations, Gson matches these
     * fields by their exact names, so renaming one stops it being filled. Amount is a double here,
     * unlike the string amount in GetRedPackageResponse.
     */
    public static class ReceiverBean {
        private double amount;//领取的金额
        private String recivedTime;//领取时间
        private String reciverName;//领取人名称

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getRecivedTime() {
            return recivedTime;
        }

        public void setRecivedTime(String recivedTime) {
            this.recivedTime = recivedTime;
        }

        public String getReciverName() {
            return reciverName;
        }

        public void setReciverName(String reciverName) {
            this.reciverName = reciverName;
        }
    }
}
