/*
 * The outer class has no members of its own and only groups ServiceMessageBean. That bean is a
 * title, a creation time and content, moved between screens by parcelling. Its three strings are
 * written and read in one fixed order: title, createdTime, content. The two methods must stay in
 * step, since a Parcel carries no field names.
 */
package com.melreza.xch.bean.homepage.notice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds the type of a single service message, as pushed or answered by ServiceMessageResponse.
 */
public class ServiceMessagesResponse {

    /**
     * Parcelable: the detail screen gets it as the extra "smessage".
     */
    public static class ServiceMessageBean implements Parcelable {
        private String title;
        private String createdTime;
        private String content;

        /**
         * This is the only constructor, and it takes a Parcel; CREATOR calls it when the extra is
         * read back.
         */
        protected ServiceMessageBean(Parcel in) {
            title = in.readString();
            createdTime = in.readString();
            content = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(createdTime);
            dest.writeString(content);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        public static final Creator<ServiceMessageBean> CREATOR = new Creator<ServiceMessageBean>() {
            @Override
            public ServiceMessageBean createFromParcel(Parcel in) {
                return new ServiceMessageBean(in);
            }

            @Override
            public ServiceMessageBean[] newArray(int size) {
                return new ServiceMessageBean[size];
            }
        };

        public String getTitle() {
            return title;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getContent() {
            return content;
        }
    }
}
