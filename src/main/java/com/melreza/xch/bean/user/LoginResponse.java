/*
 * Maps the login reply: "obj" becomes a LoginBean with three separate identifiers, uuid, userId
 * and userCenterId, all strings. loginBean stays null when the reply has no "obj", so check it
 * before reading the identifiers.
 */
package com.melreza.xch.bean.user;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

/**
 * Login reply: the account in loginBean.
 */
public class LoginResponse extends BaseResponse {

    @SerializedName("obj")
    private LoginBean loginBean;

    public LoginBean getLoginBean() {
        return loginBean;
    }

    public static class LoginBean {
        private String uuid;
        private String userId;
        private String userCenterId;

        public String getUuid() {
            return uuid;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserCenterId() {
            return userCenterId;
        }
    }
}
