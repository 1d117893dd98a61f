/*
 * Reads a reply whose "obj" member is a single scalar kept as the String enrollId; a numeric obj
 * is stored by Gson in its text form.
 */
package com.melreza.xch.bean.homepage.hotactivity;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

public class HotEnrollResponse extends BaseResponse{

    @SerializedName("obj")
    private String enrollId;

    public String getEnrollId() {
        return enrollId;
    }

    public void setEnrollId(String enrollId) {
        this.enrollId = enrollId;
    }
}
