/*
 * Declares BaseView callbacks for service messages: fetching a list, plus separate results for
 * reading and deleting, both given as BaseResponse.
 */
package com.melreza.xch.view.homepage.notice.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.notice.ServiceMessagesNewResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface ServiceMessageView  extends BaseView {
    /**
     * The request id tells which request the no-data message concerns.
     */
    void noData(int requestId, String msg);

    //获取消息
    void getServiceMessages(ServiceMessagesNewResponse serviceMessagesNewResponse);
    //阅读消息
    void readServiceMessage(BaseResponse baseResponse);
    //删除信息
    void delServiceMessage(BaseResponse baseResponse);
}
