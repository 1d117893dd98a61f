/*
 * A notice is parsed from JSON, shown in a list where it can be ticked, and parcelled to pass it
 * on. writeToParcel and the Parcel constructor must handle the nine string fields in the same
 * order, because a Parcel carries no field names. The transient selected flag is left out of both
 * the JSON and the parcel, so a copy rebuilt from a Parcel always starts unselected. setIsReading
 * lets code flip the read flag locally, for example from "N" to "Y".
 */
package com.melreza.xch.bean.homepage.notice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A community notice. Parcelable: the detail screen gets it as the extra "message".
 */
public class MessageBean implements Parcelable {

    private String noticeId;
    private String noticeTitle;
    // "1" system, "2" property, "3" urgent
    private String noticeType;
    private String noticeTime;
    private String noticeContent;
    // "N" not read yet, "Y" read
    private String isReading;
    /**
     * readings is a separate string from isReading. It is read from JSON and parcelled, but
     * nothing here interprets it.
     */
    private String readings;
    private String businessName;
    private String modifyTime;
    // chosen in the list's edit mode; not part of the JSON
    private transient boolean selected;

    /**
     * Reads in exactly the order writeToParcel writes. Adding a field means adding it at the same
     * position in both methods, or every later field gets a shifted value.
     */
    protected MessageBean(Parcel in) {
        noticeId = in.readString();
        noticeTitle = in.readString();
        noticeType = in.readString();
        noticeTime = in.readString();
        noticeContent = in.readString();
        isReading = in.readString();
        readings = in.readString();
        businessName = in.readString();
        modifyTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(noticeId);
        dest.writeString(noticeTitle);
        dest.writeString(noticeType);
        dest.writeString(noticeTime);
        dest.writeString(noticeContent);
        dest.writeString(isReading);
        dest.writeString(readings);
        dest.writeString(businessName);
        dest.writeString(modifyTime);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android uses this to rebuild a MessageBean from a Parcel, for example when an Intent extra
     * is read back.
     */
    public static final Creator<MessageBean> CREATOR = new Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel in) {
            return new MessageBean(in);
        }

        @Override
        public MessageBean[] newArray(int size) {
            return new MessageBean[size];
        }
    };

    public String getNoticeId() {
        return noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public String getNoticeTime() {
        return noticeTime;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getIsReading() {
        return isReading;
    }

    public void setIsReading(String isReading) {
        this.isReading = isReading;
    }

    public String getReadings() {
        return readings;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
