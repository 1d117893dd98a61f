/*
 * Carries the list of packets a server reply offers, each a record of four string fields (amount,
 * batch, totleId and validityStart) with no logic of its own.
 */
package com.melreza.xch.bean.redpacket;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/***
 *查询可领取答谢包（获取答谢包） 返回数据实体bean
 */

public class GetRedPackageResponse extends BaseResponse {

    /**
     * Gson fills this field from the JSON key obj, so the Java field can be renamed freely, but
     * changing the annotation value breaks the mapping.
     */
    @SerializedName("obj")
    private List<RedPackageBean> redPackages;

    public List<RedPackageBean> getRedPackages() {
        return redPackages;
    }

    public void setRedPackages(List<RedPackageBean> redPackages) {
        this.redPackages = redPackages;
    }

    public static class RedPackageBean {

        /**
         * The amount is a string here, so arithmetic needs an explicit parse; for example, "1.50"
         * passed to new BigDecimal gives 1.50.
         */
        private String amount;
        private String batch;
        private String totleId;
        private String validityStart;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public String getTotleId() {
            return totleId;
        }

        public void setTotleId(String totleId) {
            this.totleId = totleId;
        }

        public String getValidityStart() {
            return validityStart;
        }

        public void setValidityStart(String validityStart) {
            this.validityStart = validityStart;
        }
    }
}
