/*
 * Loads the list of question groups and the detail of one question, and passes each reply to a
 * QuestionGroupView. Group-list errors lose their message and go to error(), while detail errors
 * pass the message to errorResult. A no-data reply from either call reaches no view method.
 */
package com.melreza.xch.presenter.mine.question;

import com.melreza.xch.bean.mine.question.QuestionGroupResponse;
import com.melreza.xch.bean.mine.question.QuestionResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.mine.question.view.QuestionGroupView;

/**
 * 问题管理
 */
public class QuestionPresenter {
    private QuestionGroupView view;
    private HttpModel httpModel;
    public QuestionPresenter(QuestionGroupView view) {
        this.view=view;
        httpModel=new HttpModelImple();
    }
    public void   queryQueManW(){
        httpModel.queryQueManW(new OnHttpListener<QuestionGroupResponse>() {
            @Override
            public void onSuccess(QuestionGroupResponse basebean) {
                view.queryQueManW(basebean);
            }

            @Override
            public void onError(String msg) {
                view.error();
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(QuestionGroupResponse msg) {

            }
        });
    }


    /**
     * postion is final so the anonymous listener can capture it, and it is handed back unchanged
     * with the reply. For example, a call with 3 comes back as view.queryQueManDtlW(3, reply).
     */
    public void   queryQueManDtlW(final int postion, String questionId){
        httpModel.queryQueManDtlW(questionId,new OnHttpListener<QuestionResponse>() {
            @Override
            public void onSuccess(QuestionResponse basebean) {
                view.queryQueManDtlW(postion,basebean);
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
            public void noData(QuestionResponse msg) {

            }
        });
    }
}
