/*
 * Reply for the top of the personal center. obj maps to UserCenterInfo, which holds four values:
 * hpnMoney, integral, and the integral level's id and name.
 */
package com.melreza.xch.bean.user;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

// 个人中心顶部展示信息

public class UserCenterInfoResponse extends BaseResponse {

    @SerializedName("obj")
    private UserCenterInfo userCenterInfo;

    public UserCenterInfo getUserCenterInfo() {
        return userCenterInfo;
    }

    public void setUserCenterInfo(UserCenterInfo userCenterInfo) {
        this.userCenterInfo = userCenterInfo;
    }

    public static class UserCenterInfo {
        /**
         * The int fields default to 0 when a key is missing, so callers cannot tell a missing
         * value from a real zero.
         */
        private int hpnMoney;

        public int getHpnMoney() {
            return hpnMoney;
        }

        public void setHpnMoney(int hpnMoney) {
            this.hpnMoney = hpnMoney;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public String getIntegralLevelName() {
            return integralLevelName;
        }

        public void setIntegralLevelName(String integralLevelName) {
            this.integralLevelName = integralLevelName;
        }

        public int getIntegralLevelId() {
            return integralLevelId;
        }

        public void setIntegralLevelId(int integralLevelId) {
            this.integralLevelId = integralLevelId;
        }

        /**
         * These are declared after the accessors; field order has no effect on mapping or on Java.
         */
        private int integral;
        private String integralLevelName;
        private int integralLevelId;

    }

}
