/*
 * Carries the person records found for a phone number as a list of UserInfoBean, each holding
 * uuid, name and phone. The record class writes itself to a Parcel and is rebuilt from one through
 * CREATOR, which lets it be stored or passed as a Parcelable.
 */
package com.melreza.xch.bean.response.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * Reply to looking up the person records of a phone number. The home screen caches the first
 * record in MMKV under "UserInfoBean" + phone, so a record is Parcelable.
 */
public class QueryPersonInfoByTelResponse extends BaseResponse {

    private List<UserInfoBean> obj;

    public List<UserInfoBean> getObj() {
        return obj;
    }

    public static class UserInfoBean implements Parcelable {

        public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
            @Override
            public UserInfoBean createFromParcel(Parcel source) {
                return new UserInfoBean(source);
            }

            @Override
            public UserInfoBean[] newArray(int size) {
                return new UserInfoBean[size];
            }
        };

        private String uuid;
        private String name;
        private String telephone;

        public UserInfoBean() {
        }

        /**
         * Reads the three strings in the same order that writeToParcel writes them: uuid, name,
         * telephone. A new field must go at the same position in both methods, or values shift
         * into the wrong fields.
         */
        protected UserInfoBean(Parcel in) {
            uuid = in.readString();
            name = in.readString();
            telephone = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uuid);
            dest.writeString(name);
            dest.writeString(telephone);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
