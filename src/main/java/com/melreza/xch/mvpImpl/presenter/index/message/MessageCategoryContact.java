/*
 * Declares the contract for the message-category screen: the presenter requests unread-message
 * counts for a user and house, and the view receives the counts or an error message and supplies
 * its own Context.
 */
package com.melreza.xch.mvpImpl.presenter.index.message;

import android.content.Context;

import com.melreza.xch.bean.homepage.notice.UnReadStatResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

/*******************************************************************************
 * Description: 消息分类
 *******************************************************************************/
public interface MessageCategoryContact {

    interface presenter extends BasePresenter {

        void queryUnReadStat(String userId, String housingId, String tag);
    }

    interface view extends BaseView {

        void queryUnReadStat(UnReadStatResponse response, String tag);

        void errorData(String errorMsg, String tag);

        Context getContext();
    }
}
