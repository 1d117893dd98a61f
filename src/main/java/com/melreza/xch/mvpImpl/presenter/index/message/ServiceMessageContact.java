/*
 * Declares the contract for the service-message list. The presenter pages through a user's service
 * messages and marks read or deletes the messages named by an ids string. The view gets one
 * callback per result plus a shared errorData callback.
 */
package com.melreza.xch.mvpImpl.presenter.index.message;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.notice.ServiceMessagesNewResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

/*******************************************************************************
 * Description: 服务消息 Contact
 *******************************************************************************/
public interface ServiceMessageContact {

    interface presenter extends BasePresenter {

        /**
         * Page number and page size are passed as strings and forwarded to the server unchanged.
         */
        void getServiceMessages(String curPage, String itemsPerPage, String userId, String tag);

        void readServiceMessage(String userId, String ids, String tag);

        void delServiceMessage(String userId, String ids, String tag);

    }

    interface view extends BaseView {

        void getServiceMessages(ServiceMessagesNewResponse response, String tag);

        void readServiceMessage(BaseResponse response, String tag);

        void delServiceMessage(BaseResponse response, String tag);

        void errorData(String errorMsg, String tag);

    }

}
