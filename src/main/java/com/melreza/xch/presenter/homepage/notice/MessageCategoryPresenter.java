/*
 * Fetches unread message counts per category for one house and hands them to MessageCategoryView.
 * A single request runs through the HttpModelImple created with the presenter. The response, an
 * error message and a bare failure each map to one view method.
 */
package com.melreza.xch.presenter.homepage.notice;

import com.melreza.xch.bean.homepage.notice.UnReadStatResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.notice.view.MessageCategoryView;

/**
 * 消息主界面
 */
public class MessageCategoryPresenter  {

    private HttpModel httpModel;
    private MessageCategoryView view;

    public MessageCategoryPresenter(MessageCategoryView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    // 查询各消息类型的未读数
    public void queryUnReadStat(String token, String houseId){
        // An empty reply routed to noData calls nothing, so the view gets no callback in that
        // case.
        httpModel.queryUnReadStat(token, houseId, new OnHttpListener<UnReadStatResponse>() {
            @Override
            public void onSuccess(UnReadStatResponse result) {
                view.queryUnReadStat(result);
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
            public void noData(UnReadStatResponse result) {
            }
        });
    }

}
