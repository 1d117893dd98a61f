/*
 * Response for a user address query where the obj array maps straight to a list of UserAddrBean
 * entries.
 */
package com.melreza.xch.bean.common;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * @Description: 查询用户地址
 */

public class QueryUserAddrResponse extends BaseResponse {

    /**
     * Null when obj is absent from the payload.
     */
    @SerializedName("obj")
    private List<UserAddrBean> userAddrs;

    public List<UserAddrBean> getUserAddrs() {
        return userAddrs;
    }

    public void setUserAddrs(List<UserAddrBean> userAddrs) {
        this.userAddrs = userAddrs;
    }

}
