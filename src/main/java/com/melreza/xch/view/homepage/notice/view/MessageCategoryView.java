/*
 * Defines a BaseView callback that receives unread-message statistics for each category.
 */
package com.melreza.xch.view.homepage.notice.view;

import com.melreza.xch.bean.homepage.notice.UnReadStatResponse;
import com.melreza.xch.view.baseview.BaseView;

/**
 * 消息分类详情
 */

public interface MessageCategoryView extends BaseView {

    /**
     * The request id identifies which request the message belongs to.
     */
    void noData(int requestId, String msg);
    //查询消息类别统计信息
    void queryUnReadStat(UnReadStatResponse unReadStatResponse);
}
