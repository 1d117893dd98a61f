/*
 * Backs the system-message screen. It fetches a page of notices and the detail of one notice, and
 * it records links between notices and an owner or house, either singly or in batches. Every
 * method issues one request on the HttpModelImple built in the constructor and routes the reply to
 * a matching MessageView method. In every method, server errors go to errorResult and failures go
 * to error. Only the two read methods report an empty reply, as noData with code 101 and a fixed
 * text.
 */
package com.melreza.xch.presenter.homepage.notice;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.notice.MessageBean;
import com.melreza.xch.bean.homepage.notice.MessageResponse;
import com.melreza.xch.bean.homepage.notice.MessagesResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.notice.view.MessageView;

import java.util.ArrayList;

public class MessagePresenter {

    /**
     * Package-private, like view below, so classes in the same package can reach both fields
     * directly.
     */
    HttpModel httpModel;
    MessageView view;

    public MessagePresenter(MessageView view){
        this.view = view;
        httpModel = new HttpModelImple();
    }

    //获取系统消息列表数据
    public void getMessages(String access_token, String appCommunityId, String noticeType, String title, String userId, int currentPage){
        // currentPage goes straight through to the model. A reply the model treats as empty
        // reaches the view as noData with code 101.
        httpModel.queryNoticeByPageWx(access_token, appCommunityId, title, userId, currentPage, new OnHttpListener<MessagesResponse>() {

            @Override
            public void onSuccess(MessagesResponse result) {
                view.getMessages(result);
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
            public void noData(MessagesResponse result) {
                view.noData(101, "没有数据");
            }
        });
    }

    // 获取消息详情
    public void getMessageDetail(String messageId, final int position){
        // position is final so the anonymous listener can capture it. It is handed back unchanged
        // with the response, so the view can match the reply to the item it asked about.
        httpModel.getMessageDetail(messageId,new OnHttpListener<MessageResponse>() {
            @Override
            public void onSuccess(MessageResponse result) {
                view.getMessageDetail(result, position);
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
            public void noData(MessageResponse result) {
                // This uses the same code and text as the list's empty case, so these values alone
                // do not show which request came back empty.
                view.noData(101, "没有数据");
            }
        });
    }

    // 增加业务消息与业主关联关系
    public void addNoticePerRelation(String accessToken, String businessId, String appHouseId, String appUserId){
        // Links one business message to a house and a user. An empty reply makes no view call.
        httpModel.addNoticePerRelation(accessToken,businessId, appHouseId, appUserId, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                view.addNoticePerRelation(result);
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

    // 批量增加业务消息与业主关联关系
    public void addBatchNoticePerRelation(String accessToken, String appHouseId){
        // This batch form takes only the token and house id, with no message list, unlike
        // addNoticePerRelBatch below.
        httpModel.addBatchNoticePerRelation(accessToken, appHouseId, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                view.addBatchNoticePerRelation(result);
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

    // 批量保存业务消息与业主信息的关联关系记录
    public void addNoticePerRelBatch(String accessToken, String appHouseId,ArrayList<MessageBean> bean){
        // The MessageBean list is passed to the model as given. The presenter does not check it
        // for null or empty, so the model decides those cases.
        httpModel.addNoticePerRelBatch(accessToken, appHouseId, bean, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                view.addNoticePerRelBatch(result);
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

    // 批量更新业务消息与业主信息的关联关系记录
    public void updateBatchNoticePerRelation(String accessToken, String appHouseId, ArrayList<MessageBean> bean){
        // It has the same inputs and error routing as addNoticePerRelBatch, and success goes to
        // updateBatchNoticePerRelation.
        httpModel.updateBatchNoticePerRelation(accessToken, appHouseId, bean, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                view.updateBatchNoticePerRelation(result);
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
