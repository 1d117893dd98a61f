/*
 * Carries the list of billing periods ("clips") that the server returns under "obj". Gson fills
 * each PaymentClip from JSON with charge dates, two amounts, a pay status and a selectable code.
 * PaymentClip also implements Parcelable so it can be passed between Android components. The
 * client-only selected flag is transient and is not written to the parcel, so it starts as true
 * both after JSON parsing and after unparcelling. writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package com.melreza.xch.bean.property.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

public class PaymentTimeClipsResponse extends BaseResponse {
    @SerializedName("obj")
    private List<PaymentClip> clips;

    public List<PaymentClip> getClips() {
        return clips;
    }

    public void setClips(List<PaymentClip> clips) {
        this.clips = clips;
    }

    public static class PaymentClip implements Parcelable {

        /**
         * Android looks up this static CREATOR by name when it rebuilds clips from a Parcel.
         * createFromParcel delegates to the protected Parcel constructor, and newArray supplies
         * typed arrays when a parcelled list is restored.
         */
        public static final Creator<PaymentClip> CREATOR = new Creator<PaymentClip>() {
            @Override
            public PaymentClip createFromParcel(Parcel source) {
                return new PaymentClip(source);
            }

            @Override
            public PaymentClip[] newArray(int size) {
                return new PaymentClip[size];
            }
        };


        /**
         * Gson builds clips through this no-argument constructor, so the selected initializer runs
         * and every parsed clip starts selected. If only the Parcel constructor existed, Gson
         * would allocate instances without running any constructor, and selected would start
         * false.
         */
        public PaymentClip() {

        }

        private String chargeStartTime;
        private String proMarge;
        private String proId;
        private String houoseId;
        private String housingId;
        private String chargeYear;
        private String chargeEndTime;
        private String id;
        /**
         * Both amounts are binary doubles, so totals built by adding clips carry rounding: 0.1 +
         * 0.2 evaluates to 0.30000000000000004, which needs formatting before it is shown.
         */
        private double discountMoney;
        private double chargeMoney;
        private String chargeName;

        /**
         * payStatus and selectable stay 0 when their keys are absent from the JSON. This class
         * does not interpret their values.
         */
        private int payStatus;
        private int selectable;


        /**
         * selected 选中状态
         */
        private transient boolean selected = true;

        public boolean isSelected() {
            return selected;
        }

        /**
         * Changes only this object's flag. Nothing here checks selectable, so whoever toggles the
         * flag decides whether an unselectable clip may change.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }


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

        public int getSelectable() {
            return selectable;
        }

        public void setSelectable(int selectable) {
            this.selectable = selectable;
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes thirteen values in declaration order: eight strings, two doubles, one string,
            // then two ints. The Parcel constructor reads the same sequence back, so adding,
            // dropping or reordering a write without the matching read shifts every value after
            // it. selected is not written.
            dest.writeString(this.chargeStartTime);
            dest.writeString(this.proMarge);
            dest.writeString(this.proId);
            dest.writeString(this.houoseId);
            dest.writeString(this.housingId);
            dest.writeString(this.chargeYear);
            dest.writeString(this.chargeEndTime);
            dest.writeString(this.id);
            dest.writeDouble(this.discountMoney);
            dest.writeDouble(this.chargeMoney);
            dest.writeString(this.chargeName);
            dest.writeInt(this.payStatus);
            dest.writeInt(this.selectable);
        }

        /**
         * Reads in exactly the writeToParcel order. The field initializer for selected runs before
         * this body, so a restored clip is always selected, whatever its state was before
         * parcelling.
         */
        protected PaymentClip(Parcel in) {
            this.chargeStartTime = in.readString();
            this.proMarge = in.readString();
            this.proId = in.readString();
            this.houoseId = in.readString();
            this.housingId = in.readString();
            this.chargeYear = in.readString();
            this.chargeEndTime = in.readString();
            this.id = in.readString();
            this.discountMoney = in.readDouble();
            this.chargeMoney = in.readDouble();
            this.chargeName = in.readString();
            this.payStatus = in.readInt();
            this.selectable = in.readInt();
        }
    }
}
