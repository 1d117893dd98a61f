/*
 * Parses the same "obj" list shape as PaymentTimeClipsResponse, but its own PaymentClip type has
 * no selectable field, no selected flag and no Parcelable support. It is filled only by Gson or
 * through its setters. Although many fields share names, it is a different type from
 * PaymentTimeClipsResponse.PaymentClip, so lists of one cannot be assigned to the other.
 */
package com.melreza.xch.bean.property.payment;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

public class demo extends BaseResponse {
    /**
     * Maps the JSON key "obj". The list is null if the reply omits it.
     */
    @SerializedName("obj")
    private List<PaymentClip> clips;

    public List<PaymentClip> getClips() {
        return clips;
    }

    public void setClips(List<PaymentClip> clips) {
        this.clips = clips;
    }

    /**
     * Has no explicit constructor, so Gson uses the implicit default one. Strings start null and
     * numbers start at zero until the JSON fills them.
     */
    public static class PaymentClip {

        private String chargeStartTime;
        private String proMarge;
        private String proId;
        private String houoseId;
        private String housingId;
        private String chargeYear;
        private String chargeEndTime;
        private String id;
        /**
         * Both amounts are doubles that default to 0.0 when absent. Adding them carries binary
         * rounding.
         */
        private double discountMoney;
        private double chargeMoney;
        private String chargeName;
        /**
         * An int that stays 0 if the key is missing. A "selectable" key in the same JSON is
         * skipped, because Gson ignores keys that match no field.
         */
        private int payStatus;

        public String getChargeStartTime() {
            return chargeStartTime;
        }

        public void setChargeStartTime(String chargeStartTime) {
            this.chargeStartTime = chargeStartTime;
        }

        public String getProMarge() {
            return proMarge;
        }

        public void setProMarge(String proMarge) {
            this.proMarge = proMarge;
        }

        public String getProId() {
            return proId;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public String getHouoseId() {
            return houoseId;
        }

        public void setHouoseId(String houoseId) {
            this.houoseId = houoseId;
        }

        public String getHousingId() {
            return housingId;
        }

        public void setHousingId(String housingId) {
            this.housingId = housingId;
        }

        public String getChargeYear() {
            return chargeYear;
        }

        public void setChargeYear(String chargeYear) {
            this.chargeYear = chargeYear;
        }

        public String getChargeEndTime() {
            return chargeEndTime;
        }

        public void setChargeEndTime(String chargeEndTime) {
            this.chargeEndTime = chargeEndTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(double discountMoney) {
            this.discountMoney = discountMoney;
        }

        public double getChargeMoney() {
            return chargeMoney;
        }

        public void setChargeMoney(double chargeMoney) {
            this.chargeMoney = chargeMoney;
        }

        public String getChargeName() {
            return chargeName;
        }

        public void setChargeName(String chargeName) {
            this.chargeName = chargeName;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }
    }
}
