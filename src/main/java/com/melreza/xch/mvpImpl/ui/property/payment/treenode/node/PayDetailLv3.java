/*
 * Carries one charge line of the payment detail tree: start and end time strings, a remark, the
 * real and discount amounts as doubles, and a selection flag. Parcelling writes the five data
 * fields, and the reading constructor restores them in the same order. The selection flag stays
 * out of the parcel.
 */
package com.melreza.xch.mvpImpl.ui.property.payment.treenode.node;

import android.os.Parcel;
import android.os.Parcelable;

public class PayDetailLv3 implements Parcelable {

    private String chargeStarttime;
    private String chargeEndtime;
    private String chargeRemarks;
    private double realMoney;

    public String getChargeStarttime() {
        return chargeStarttime;
    }

    public void setChargeStarttime(String chargeStarttime) {
        this.chargeStarttime = chargeStarttime;
    }

    public String getChargeRemarks() {
        return chargeRemarks;
    }

    public void setChargeRemarks(String chargeRemarks) {
        this.chargeRemarks = chargeRemarks;
    }

    public String getChargeEndtime() {
        return chargeEndtime;
    }

    public void setChargeEndtime(String chargeEndtime) {
        this.chargeEndtime = chargeEndtime;
    }

    public double getRealMoney() {
        return realMoney;
    }

    public void setRealMoney(double realMoney) {
        this.realMoney = realMoney;
    }

    /**
     * Declared after the accessors above but still part of the parcel, written and read right
     * after realMoney.
     */
    private double discountMoney;

    public double getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(double discountMoney) {
        this.discountMoney = discountMoney;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order places chargeRemarks before chargeEndtime, unlike the field declarations. The
        // parcel constructor follows the same order, so both sides must be changed together.
        dest.writeString(this.chargeStarttime);
        dest.writeString(this.chargeRemarks);
        dest.writeString(this.chargeEndtime);
        dest.writeDouble(this.realMoney);
        dest.writeDouble(this.discountMoney);
    }

    public PayDetailLv3() {
    }

    protected PayDetailLv3(Parcel in) {
        this.chargeStarttime = in.readString();
        this.chargeRemarks = in.readString();
        this.chargeEndtime = in.readString();
        this.realMoney = in.readDouble();
        this.discountMoney = in.readDouble();
    }

    public static final Parcelable.Creator<PayDetailLv3> CREATOR = new Parcelable.Creator<PayDetailLv3>() {
        @Override
        public PayDetailLv3 createFromParcel(Parcel source) {
            return new PayDetailLv3(source);
        }

        @Override
        public PayDetailLv3[] newArray(int size) {
            return new PayDetailLv3[size];
        }
    };

    /**
     * Not parcelled, so a copy rebuilt from a parcel starts unchecked (false) regardless of the
     * sender's state.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
