/*
 * Represents one house entry under a PayDetailLv1 node: its name, type name, area price, month
 * count, an int type and the PayDetailLv3 charge lines that Gson fills from the JSON key "data".
 * Parcelling writes the scalar fields first and the child list last. The protected constructor
 * reads them back in the same sequence and recreates each child through PayDetailLv3.CREATOR.
 */
package com.melreza.xch.mvpImpl.ui.property.payment.treenode.node;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayDetailLv2 implements Parcelable {
    private String houseName;
    private String typeName;
    private String areaPrice;
    private int monthNum;
    private int type;
    @SerializedName("data")
    private List<PayDetailLv3> items;

    public String getAreaPrice() {
        return areaPrice;
    }

    public void setAreaPrice(String areaPrice) {
        this.areaPrice = areaPrice;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getMonthNum() {
        return monthNum;
    }

    public void setMonthNum(int monthNum) {
        this.monthNum = monthNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<PayDetailLv3> getItems() {
        return items;
    }

    public void setItems(List<PayDetailLv3> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.houseName);
        dest.writeString(this.typeName);
        dest.writeString(this.areaPrice);
        dest.writeInt(this.monthNum);
        dest.writeInt(this.type);
        // Writes the list length followed by each item's own writeToParcel output, so it must stay
        // paired with createTypedArrayList(PayDetailLv3.CREATOR) in the reading constructor.
        dest.writeTypedList(this.items);
    }

    public PayDetailLv2() {
    }

    /**
     * Read order mirrors writeToParcel: houseName, typeName, areaPrice, monthNum, type, items.
     * Inserting a field on only one side misaligns every later value.
     */
    protected PayDetailLv2(Parcel in) {
        this.houseName = in.readString();
        this.typeName = in.readString();
        this.areaPrice = in.readString();
        this.monthNum = in.readInt();
        this.type = in.readInt();
        this.items = in.createTypedArrayList(PayDetailLv3.CREATOR);
    }

    public static final Parcelable.Creator<PayDetailLv2> CREATOR = new Parcelable.Creator<PayDetailLv2>() {
        @Override
        public PayDetailLv2 createFromParcel(Parcel source) {
            return new PayDetailLv2(source);
        }

        @Override
        public PayDetailLv2[] newArray(int size) {
            return new PayDetailLv2[size];
        }
    };
}
