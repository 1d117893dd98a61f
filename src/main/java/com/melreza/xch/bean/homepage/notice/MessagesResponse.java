/*
 * Gson reads the "obj" object into Messages, whose "list" array holds the notices as MessageBean.
 * A caller goes through getMessages().getList() and must allow either step to return null.
 */
package com.melreza.xch.bean.homepage.notice;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

import java.util.List;

/**
 * A page of community notices.
 */
public class MessagesResponse extends BaseResponse {

    @SerializedName("obj")
    private Messages messages;

    public Messages getMessages() {
        return messages;
    }

    public static class Messages {
        private List<MessageBean> list;

        public List<MessageBean> getList() {
            return list;
        }
    }
}
