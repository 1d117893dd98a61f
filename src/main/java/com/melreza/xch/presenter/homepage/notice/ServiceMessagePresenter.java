/*
 * Lists service messages for ServiceMessageView, marks them as read and deletes them. Each method
 * makes one request on the HttpModelImple created in the constructor and maps the reply to the
 * view method of the same name. Server errors go to errorResult, and failures without a message go
 * to error. Only the list request reports an empty reply, as noData with code 102.
 */
package com.melreza.xch.presenter.homepage.notice;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.notice.ServiceMessagesNewResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.notice.view.ServiceMessageView;

public class ServiceMessagePresenter {

    private HttpModel httpModel;
    private ServiceMessageView view;

    public ServiceMessagePresenter(ServiceMessageView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    public void getServiceMessages(String token, String houseId, String userId){
        // The list comes from the model's getServiceMessagesNew call. Its
        // ServiceMessagesNewResponse is passed whole to the view's getServiceMessages.
        httpModel.getServiceMessagesNew(token, houseId, userId, new OnHttpListener<ServiceMessagesNewResponse>() {
            @Override
            public void onSuccess(ServiceMessagesNewResponse result) {
                view.getServiceMessages(result);
            }

            @Override
            public void onError(String msg) {
                view.errorResult(msg);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(ServiceMessagesNewResponse result) {
                // Code 102 differs from the 101 used for empty system-message replies.
                view.noData(102, "没有数据");
            }
        });
    }

    public void readServiceMessage(String token, String id){
        // Marks one message as read by its id. An empty reply makes no view call.
        httpModel.readServiceMessage(token, id, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                view.readServiceMessage(result);
            }

            @Override
            public void onError(String msg) {
                view.errorResult(msg);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(BaseResponse result) {
            }
        });
    }

    public void delServiceMessage(String token, String id){
        // Deletion takes the same token and id as reading and reports through delServiceMessage.
        // An empty reply is again ignored.
        httpModel.delServiceMessage(token, id, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                view.delServiceMessage(result);
            }

            @Override
            public void onError(String msg) {
                view.errorResult(msg);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(BaseResponse result) {
            }
        });
    }

}
