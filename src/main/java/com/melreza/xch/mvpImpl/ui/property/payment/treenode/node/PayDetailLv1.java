/*
 * Holds one project-level record of a payment detail tree: the project id and name, a type string,
 * a month count and the list of PayDetailLv2 children that Gson fills from the JSON key "data". It
 * is Parcelable so the whole tree can be passed in a Bundle or Intent. Writing and reading walk
 * the same field order and recurse into each child through PayDetailLv2.CREATOR.
 */
package com.melreza.xch.mvpImpl.ui.property.payment.treenode.node;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayDetailLv1 implements Parcelable {
    /**
     * Not written to the parcel, so a copy rebuilt from a parcel has position 0 whatever it held
     * before.
     */
    private int position;
    private int monthNum;
    private String types;
    private String proName;
    private String pro;//项目id
    @SerializedName("data")
    private List<PayDetailLv2> units;// 房号

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public int getMonthNum() {
        return monthNum;
    }

    public void setMonthNum(int monthNum) {
        this.monthNum = monthNum;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getPro() {
        return pro;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    public List<PayDetailLv2> getUnits() {
        return units;
    }

    public void setUnits(List<PayDetailLv2> units) {
        this.units = units;
    }

    public PayDetailLv1() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel constructor reads fields in exactly this order: types, monthNum, proName,
        // pro, units. Changing one side without the other shifts every later read.
        dest.writeString(this.types);
        dest.writeInt(this.monthNum);
        dest.writeString(this.proName);
        dest.writeString(this.pro);
        dest.writeTypedList(this.units);
    }

    protected PayDetailLv1(Parcel in) {
        this.types = in.readString();
        this.monthNum = in.readInt();
        this.proName = in.readString();
        this.pro = in.readString();
        this.units = in.createTypedArrayList(PayDetailLv2.CREATOR);
    }

    public static final Creator<PayDetailLv1> CREATOR = new Creator<PayDetailLv1>() {
        public PayDetailLv1 createFromParcel(Parcel source) {
            return new PayDetailLv1(source);
        }

        public PayDetailLv1[] newArray(int size) {
            return new PayDetailLv1[size];
        }
    };

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
