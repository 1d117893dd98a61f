/*
 * Parses a two-level list: "obj" holds PaymentItem groups, and each group's "data" array holds
 * PaymentSubItem charges. A group carries a client-only selected flag that starts true. A sub-item
 * carries identifier strings, a charge name and remarks, and the amount realMoney; it is
 * Parcelable so single charges can be passed between Android components.
 */
package com.melreza.xch.bean.property.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

public class PropertyPaymentItemsResponse extends BaseResponse {
    @SerializedName("obj")
    private List<PaymentItem> items;

    public List<PaymentItem> getItems() {
        return items;
    }

    public void setItems(List<PaymentItem> items) {
        this.items = items;
    }

    public static class PaymentItem {
        /**
         * Being transient, the flag is neither read from nor written to JSON by Gson. PaymentItem
         * has only the implicit default constructor, which Gson uses, so each parsed group starts
         * selected. The field is package-private, so classes in this package can read it directly.
         */
        transient boolean selected = true;//选中状态

        /**
         * Bound to the JSON key "data" inside each group, not to "subItems". It stays null when
         * the group has no "data" key.
         */
        @SerializedName("data")
        private List<PaymentSubItem> subItems;

        public List<PaymentSubItem> getSubItems() {
            return subItems;
        }

        public void setSubItems(List<PaymentSubItem> subItems) {
            this.subItems = subItems;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Declared static, so Gson and CREATOR can create sub-items without an enclosing
     * PropertyPaymentItemsResponse instance.
     */
    public static class PaymentSubItem implements Parcelable {
        /**
         * Android finds this CREATOR by name to rebuild sub-items. It hands each Parcel to the
         * protected constructor and sizes arrays for parcelled lists.
         */
        public static final Creator<PaymentSubItem> CREATOR = new Creator<PaymentSubItem>() {
            @Override
            public PaymentSubItem createFromParcel(Parcel source) {
                return new PaymentSubItem(source);
            }

            @Override
            public PaymentSubItem[] newArray(int size) {
                return new PaymentSubItem[size];
            }
        };

        /**
         * The declaration order here differs from the parcel order, which writes chargeRemarks
         * last. Only the order in writeToParcel and the Parcel constructor has to agree.
         */
        private String chargeRemarks;
        private String houseId;
        private String proId;
        private String housingId;
        private String chargeYear;
        /**
         * realMoney stays 0.0 when the key is absent, and like any double it cannot hold most
         * decimal fractions exactly.
         */
        private double realMoney;
        private String chargeName;

        public String getChargeRemarks() {
            return chargeRemarks;
        }

        public void setChargeRemarks(String chargeRemarks) {
            this.chargeRemarks = chargeRemarks;
        }

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public String getProId() {
            return proId;
        }

        public void setProId(String proId) {
            this.proId = proId;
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

        public double getRealMoney() {
            return realMoney;
        }

        public void setRealMoney(double realMoney) {
            this.realMoney = realMoney;
        }

        public String getChargeName() {
            return chargeName;
        }

        public void setChargeName(String chargeName) {
            this.chargeName = chargeName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes seven values in this order: houseId, proId, housingId, chargeYear, realMoney,
            // chargeName, chargeRemarks. The reading constructor must follow the same sequence, or
            // every later string lands in the wrong field.
            dest.writeString(this.houseId);
            dest.writeString(this.proId);
            dest.writeString(this.housingId);
            dest.writeString(this.chargeYear);
            dest.writeDouble(this.realMoney);
            dest.writeString(this.chargeName);
            dest.writeString(this.chargeRemarks);
        }

        /**
         * Lets Gson and callers build an empty sub-item. Its strings start null and realMoney
         * starts at 0.0 until they are set.
         */
        public PaymentSubItem() {
        }

        /**
         * Mirrors writeToParcel value for value, with the one double read fifth.
         */
        protected PaymentSubItem(Parcel in) {
            this.houseId = in.readString();
            this.proId = in.readString();
            this.housingId = in.readString();
            this.chargeYear = in.readString();
            this.realMoney = in.readDouble();
            this.chargeName = in.readString();
            this.chargeRemarks = in.readString();
        }
    }
}
