/*
 * Moves one address between screens through a Parcel. writeToParcel writes six strings and then
 * two ints, and the Parcel constructor, reached through CREATOR, reads them back in the same
 * order. The class has getters but no setters, so fields are filled only from JSON or from a
 * parcel.
 */
package com.melreza.xch.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery / service address of the user. auths 1 marks an address of an authenticated house,
 * isDefault 1 the default address. Parcelable because the address lists hand one back in an
 * Intent.
 */
public class UserAddrBean implements Parcelable {

    private String id;
    private String contactName;
    private String contactPhone;
    private String contactAddr;
    private String areaCode;
    private String areaName;
    /**
     * Both flags are ints, so they map straight from JSON numbers and travel in the parcel as
     * ints.
     */
    private int isDefault;
    private int auths;

    public String getId() {
        return id;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContactAddr() {
        return contactAddr;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getAuths() {
        return auths;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format. A new field must be written and read at the same
        // position in both methods; otherwise every later field reads the wrong value.
        dest.writeString(id);
        dest.writeString(contactName);
        dest.writeString(contactPhone);
        dest.writeString(contactAddr);
        dest.writeString(areaCode);
        dest.writeString(areaName);
        dest.writeInt(isDefault);
        dest.writeInt(auths);
    }

    /**
     * Lets an instance be made without a parcel, with every field at its default.
     */
    public UserAddrBean() {
    }

    /** Reads the fields in the order writeToParcel wrote them. */
    protected UserAddrBean(Parcel in) {
        id = in.readString();
        contactName = in.readString();
        contactPhone = in.readString();
        contactAddr = in.readString();
        areaCode = in.readString();
        areaName = in.readString();
        isDefault = in.readInt();
        auths = in.readInt();
    }

    /**
     * Android looks for this exact public static field named CREATOR to rebuild the object from an
     * Intent extra.
     */
    public static final Creator<UserAddrBean> CREATOR = new Creator<UserAddrBean>() {
        @Override
        public UserAddrBean createFromParcel(Parcel source) {
            return new UserAddrBean(source);
        }

        @Override
        public UserAddrBean[] newArray(int size) {
            // Only allocates the array; its slots stay null until they are filled.
            return new UserAddrBean[size];
        }
    };
}
