package com.melreza.xch.bean.user;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

/**
 * The person record bound to the account; stored under TAG.
 */
public class AppBoundPersonResponse extends BaseResponse {

    public static final String TAG = "AppBoundPersonResponse";

    @SerializedName("obj")
    private AppBoundInfo boundInfo;

    public AppBoundInfo getBoundInfo() {
        return boundInfo;
    }

    public static class AppBoundInfo {
        private String uuid;
        private String username;
        private String name;
        private String telephone;

        public String getUuid() {
            return uuid;
        }

        public String getUsername() {
            return username;
        }

        public String getName() {
            return name;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
