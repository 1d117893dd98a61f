/*
 * Response for a user address query where obj is one object holding two lists, house addresses and
 * custom addresses, both of UserAddrBean.
 */
package com.melreza.xch.bean.common;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * @Description: 查询用户地址
 */

public class QueryUserAddr2Response extends BaseResponse {

    /**
     * Bound to the obj key; unlike QueryUserAddrResponse, obj here is an object, not an array.
     */
    @SerializedName("obj")
    private UserAddr userAddr;

    public UserAddr getUserAddr() {
        return userAddr;
    }

    public void setUserAddr(UserAddr userAddr) {
        this.userAddr = userAddr;
    }

    public static class UserAddr {
        /**
         * The two lists are independent; either may be null if the payload omits it.
         */
        private List<UserAddrBean> houseAddrList;
        private List<UserAddrBean> customAddrList;

        public List<UserAddrBean> getHouseAddrList() {
            return houseAddrList;
        }

        public void setHouseAddrList(List<UserAddrBean> houseAddrList) {
            this.houseAddrList = houseAddrList;
        }

        public List<UserAddrBean> getCustomAddrList() {
            return customAddrList;
        }

        public void setCustomAddrList(List<UserAddrBean> customAddrList) {
            this.customAddrList = customAddrList;
        }
    }

}
