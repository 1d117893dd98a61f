/*
 * Models a reply whose "obj" array is read into a list of AuthBean; AuthBean declares no fields,
 * so Gson keeps none of each element's keys and only the number of elements is visible.
 */
package com.melreza.xch.bean.homepage;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class AuthRequestResponse extends BaseResponse {

    @SerializedName("obj")
    private List<AuthBean> objects;

    public List<AuthBean> getObjects() {
        return objects;
    }

    public void setObjects(List<AuthBean> objects) {
        this.objects = objects;
    }

    static class AuthBean implements Serializable {

    }
}
