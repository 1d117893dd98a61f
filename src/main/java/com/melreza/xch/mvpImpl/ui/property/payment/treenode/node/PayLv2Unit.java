/*
 * Describes one unit under a PayLv1Type project: its position name, house id, charge type, int
 * type, area price, type name, month count and the PayLv3Item charge items that Gson fills from
 * the JSON key "data". The item list is exposed twice, through getData/setData and
 * getItems/setItems, which read and write the same field. Parcelling writes seven scalar fields
 * and then the typed list, and the protected constructor reads them back in that order.
 */
package com.melreza.xch.mvpImpl.ui.property.payment.treenode.node;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 子类：单位
 */

public class PayLv2Unit implements Parcelable {
    private String positionName;
    private String houseId;
    private String chargeType;
    private int type;
    private String areaPrice;
    private String typeName;
    /**
     * Kept as a String, so it is parcelled with writeString. PayDetailLv2 keeps its month count as
     * an int.
     */
    private String monthNum;
    @SerializedName("data")
    private List<PayLv3Item> data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getMonthNum() {
        return monthNum;
    }

    public void setMonthNum(String monthNum) {
        this.monthNum = monthNum;
    }

    public List<PayLv3Item> getData() {
        return data;
    }

    public void setData(List<PayLv3Item> data) {
        this.data = data;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }


    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    /**
     * Alias of getData: both return the same list instance, so changes made through one are seen
     * through the other.
     */
    public List<PayLv3Item> getItems() {
        return data;
    }

    public void setItems(List<PayLv3Item> items) {
        this.data = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.positionName);
        dest.writeString(this.houseId);
        dest.writeString(this.chargeType);
        dest.writeInt(this.type);
        dest.writeString(this.areaPrice);
        dest.writeString(this.typeName);
        dest.writeString(this.monthNum);
        // Must stay last and paired with createTypedArrayList(PayLv3Item.CREATOR). Each item's
        // isChecked flag travels with it.
        dest.writeTypedList(this.data);
    }

    public PayLv2Unit() {
    }

    /**
     * Reads positionName, houseId, chargeType, type, areaPrice, typeName, monthNum and then the
     * item list, matching writeToParcel one for one.
     */
    protected PayLv2Unit(Parcel in) {
        this.positionName = in.readString();
        this.houseId = in.readString();
        this.chargeType = in.readString();
        this.type = in.readInt();
        this.areaPrice = in.readString();
        this.typeName = in.readString();
        this.monthNum = in.readString();
        this.data = in.createTypedArrayList(PayLv3Item.CREATOR);
    }

    public static final Creator<PayLv2Unit> CREATOR = new Creator<PayLv2Unit>() {
        @Override
        public PayLv2Unit createFromParcel(Parcel source) {
            return new PayLv2Unit(source);
        }

        @Override
        public PayLv2Unit[] newArray(int size) {
            return new PayLv2Unit[size];
        }
    };

    public String getAreaPrice() {
        return areaPrice;
    }

    public void setAreaPrice(String areaPrice) {
        this.areaPrice = areaPrice;
    }
}
