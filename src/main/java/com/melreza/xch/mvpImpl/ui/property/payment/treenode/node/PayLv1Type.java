/*
 * Top level of the payment tree that Gson fills from JSON: a project id and name plus the
 * PayLv2Unit list read from the key "data" and exposed through getUnits and setUnits. Unlike the
 * other node types, it parcels its list with writeList and readList. These store each element
 * together with its class and rebuild it through the supplied class loader.
 */
package com.melreza.xch.mvpImpl.ui.property.payment.treenode.node;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 类别名
 */

public class PayLv1Type implements Parcelable {
    private String proId;//项目id
    private String projectName;//项目名
    @SerializedName("data")
    private List<PayLv2Unit> data;//子项

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public List<PayLv2Unit> getUnits() {
        return data;
    }

    public void setUnits(List<PayLv2Unit> data) {
        this.data = data;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.proId);
        dest.writeString(this.projectName);
        dest.writeList(this.data);
    }

    public PayLv1Type() {
    }

    protected PayLv1Type(Parcel in) {
        this.proId = in.readString();
        this.projectName = in.readString();
        // The list is created before readList fills it, so after unparcelling data is a non-null
        // ArrayList even when the parcel holds no units.
        this.data = new ArrayList<PayLv2Unit>();
        in.readList(this.data, PayLv2Unit.class.getClassLoader());
    }

    public static final Parcelable.Creator<PayLv1Type> CREATOR = new Parcelable.Creator<PayLv1Type>() {
        @Override
        public PayLv1Type createFromParcel(Parcel source) {
            return new PayLv1Type(source);
        }

        @Override
        public PayLv1Type[] newArray(int size) {
            return new PayLv1Type[size];
        }
    };
}
