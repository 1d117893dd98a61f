/*
 * Holds one chargeable item under a PayLv2Unit: start and end time strings, a remark, real and
 * discount amounts, an id and a selection flag. All seven fields go into the parcel, the flag as a
 * single byte, and the protected constructor reads them back in the same order.
 */
package com.melreza.xch.mvpImpl.ui.property.payment.treenode.node;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 子类的子类：收费项
 */

public class PayLv3Item implements Parcelable {

    private String chargeStarttime;
    private String chargeEndtime;
    private String chargeRemarks;//备注

    public double getRealMoney() {
        return realMoney;
    }

    public void setRealMoney(double realMoney) {
        this.realMoney = realMoney;
    }

    /**
     * Declared between accessors but parcelled right after chargeRemarks and before discountMoney.
     */
    private double realMoney;

    public String getChargeStarttime() {
        return chargeStarttime;
    }

    public void setChargeStarttime(String chargeStarttime) {
        this.chargeStarttime = chargeStarttime;
    }

    public String getChargeEndtime() {
        return chargeEndtime;
    }

    public void setChargeEndtime(String chargeEndtime) {
        this.chargeEndtime = chargeEndtime;
    }

    private double discountMoney;
    private String id;
    /**
     * Starts true, so an item built with the no-argument constructor is selected. Gson uses that
     * constructor when it exists, so items parsed from JSON that lacks this field are also
     * selected.
     */
    private boolean isChecked=true;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public PayLv3Item() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.chargeStarttime);
        dest.writeString(this.chargeEndtime);
        dest.writeString(this.chargeRemarks);
        dest.writeDouble(this.realMoney);
        dest.writeDouble(this.discountMoney);
        dest.writeString(this.id);
        // Encoded as 1 or 0. The reader treats any non-zero byte as true.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    /**
     * Order must match writeToParcel field for field: the times, the remark, the two doubles, the
     * id and the flag byte.
     */
    protected PayLv3Item(Parcel in) {
        this.chargeStarttime = in.readString();
        this.chargeEndtime = in.readString();
        this.chargeRemarks = in.readString();
        this.realMoney = in.readDouble();
        this.discountMoney = in.readDouble();
        this.id = in.readString();
        this.isChecked = in.readByte() != 0;
    }

    public static final Creator<PayLv3Item> CREATOR = new Creator<PayLv3Item>() {
        @Override
        public PayLv3Item createFromParcel(Parcel source) {
            return new PayLv3Item(source);
        }

        @Override
        public PayLv3Item[] newArray(int size) {
            return new PayLv3Item[size];
        }
    };

    public double getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(double discountMoney) {
        this.discountMoney = discountMoney;
    }

    public String getChargeRemarks() {
        return chargeRemarks;
    }

    public void setChargeRemarks(String chargeRemarks) {
        this.chargeRemarks = chargeRemarks;
    }
}
