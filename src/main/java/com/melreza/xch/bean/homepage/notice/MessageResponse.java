/*
 * Gson maps the "obj" object of the single-notice reply to one MessageBean, read through
 * getMessage; it is null when "obj" is missing.
 */
package com.melreza.xch.bean.homepage.notice;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

/**
 * One community notice with its content.
 */
public class MessageResponse extends BaseResponse {

    @SerializedName("obj")
    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }
}
