/*
 * Parses one service message: the obj key fills a ServiceMessageBean borrowed from
 * ServiceMessagesResponse, so changing that shared type changes how this reply is read too.
 */
package com.melreza.xch.bean.homepage.notice;

import com.google.gson.annotations.SerializedName;
import com.melreza.xch.bean.BaseResponse;

/**
 * 服务消息内容
 */

public class ServiceMessageResponse extends BaseResponse {

    @SerializedName("obj")
    private ServiceMessagesResponse.ServiceMessageBean serviceMessage;

    public ServiceMessagesResponse.ServiceMessageBean getServiceMessage() {
        return serviceMessage;
    }

    public void setServiceMessage(ServiceMessagesResponse.ServiceMessageBean serviceMessage) {
        this.serviceMessage = serviceMessage;
    }

}
