/*
 * Declares the contract for the system-message screen. The presenter pages through messages
 * filtered by house, user and category, loads one message's detail, marks all or selected messages
 * read, deletes selected messages and reports a tapped message. The view receives one callback per
 * call plus a shared errorData.
 */
package com.melreza.xch.mvpImpl.presenter.index.message;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.notice.MessageBean;
import com.melreza.xch.bean.homepage.notice.MessageResponse;
import com.melreza.xch.bean.homepage.notice.MessagesResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

import java.util.ArrayList;

/*******************************************************************************
 * Description: 系统消息
 *******************************************************************************/
public interface SystemMessageContact {

    interface presenter extends BasePresenter {

        void getMessages(String housingId, String userId, String category, String curPage, String itemsPerPage, int refreshIndex, String tag);

        void getMessageDetail(String userId, int index, String tag);

        void readAllMessages(String userId, String type, String tag);

        /**
         * The selected-message read and delete calls take the chosen MessageBean items as an
         * ArrayList with a type string, while readAllMessages needs only the user and type.
         */
        void readSelectedMessage(String userId, String type, ArrayList<MessageBean> messageBeans, String tag);

        void delSelectedMessage(String userId, String type, ArrayList<MessageBean> messageBeans, String tag);

        void clickMessage(String userId, String fileName, String type, String fileType, String tag);
    }

    interface view extends BaseView {

        void getMessages(MessagesResponse response, String tag);

        /**
         * Unlike the other callbacks, this one also takes an int index, matching the int index the
         * presenter's getMessageDetail receives.
         */
        void getMessageDetail(MessageResponse response, int index, String tag);

        void readAllMessages(BaseResponse response, String tag);

        void readSelectedMessage(BaseResponse response, String tag);

        void delSelectedMessage(BaseResponse response, String tag);

        void clickMessage(BaseResponse response, String tag);

        void errorData(String errorMsg, String tag);
    }
}
