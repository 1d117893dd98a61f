/*
 * Declares BaseView callbacks for a message screen: the message list, one message's detail with
 * its read flag, and notice-relation results.
 */
package com.melreza.xch.view.homepage.notice.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.notice.MessageResponse;
import com.melreza.xch.bean.homepage.notice.MessagesResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 * 消息分类详情
 */

public interface MessageView extends BaseView {

    void noData(int requestId, String msg);

    //获取所有消息
    void getMessages(MessagesResponse messagesResponse);

    //获取消息公告详情
    void getMessageDetail(MessageResponse messageResponse, int isRead);

    /**
     * Single and batch relation results share the BaseResponse type, so each needs its own
     * callback to tell them apart.
     */
    void addBatchNoticePerRelation(BaseResponse baseResponse);

    void addNoticePerRelation(BaseResponse baseResponse);

    void updateBatchNoticePerRelation(BaseResponse response);

    void addNoticePerRelBatch(BaseResponse baseResponse);
}
