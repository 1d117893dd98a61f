/*
 * Wraps a reply whose "obj" object Gson turns into a UserAddrBean. If that key is missing or null,
 * getAddrBean() returns null, and callers must handle that case.
 */
package com.melreza.xch.bean.homepage.houseservice;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.common.UserAddrBean;

public class QueryUserDefaultAddrResponse extends BaseResponse {

    @SerializedName("obj")
    private UserAddrBean addrBean;

    public UserAddrBean getAddrBean() {
        return addrBean;
    }

    public void setAddrBean(UserAddrBean addrBean) {
        this.addrBean = addrBean;
    }
}
