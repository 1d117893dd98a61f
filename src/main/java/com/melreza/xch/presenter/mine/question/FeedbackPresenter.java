/*
 * Connects a feedback screen to the HTTP model: it loads question groups, submits a feedback form
 * and uploads photos for a question, then passes each reply to a FeedbackView. Each call builds
 * its own listener, so the calls share no state beyond the view and model set in the constructor.
 * The three methods report trouble differently: some pass the server message to errorResult, and
 * others fall back to error().
 */
package com.melreza.xch.presenter.mine.question;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.mine.question.FeedbackResponse;
import com.melreza.xch.bean.mine.question.QuestionGroupResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.mine.question.view.FeedbackView;

import java.io.File;
import java.util.List;

public class FeedbackPresenter {
    private FeedbackView view;
    private HttpModel httpModel;
    public FeedbackPresenter(FeedbackView view) {
        this.view=view;
        httpModel=new HttpModelImple();
    }


    /**
     * 我要建议
     */


    public void   queryQueManW(){
        // An error message goes to errorResult, but a failure and a no-data reply both end in
        // view.error(), so the view cannot tell an empty reply from a failure here.
        httpModel.queryQueManW(new OnHttpListener<QuestionGroupResponse>() {
            @Override
            public void onSuccess(QuestionGroupResponse basebean) {
                view.queryQueManW(basebean);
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
            public void noData(QuestionGroupResponse msg) {
                view.error();
            }
        });
    }

    public void  addQueRefer( String questionId,String questionTypeId,String name,String phone,
                              String describe,String relation,String contact,String remarks){
        // All eight strings go to the model unchanged and in this order; swapping two of these
        // same-typed arguments would still compile but would send the wrong fields.
        httpModel.addQueRefer(questionId, questionTypeId, name,phone,describe,
                relation, contact,  remarks,new OnHttpListener<FeedbackResponse>() {
                    @Override
                    public void onSuccess(FeedbackResponse basebean) {
                        view.addQueRefer( basebean);
                    }

                    // Unlike the other two calls, this one drops the server message, and the view
                    // only gets error().
                    @Override
                    public void onError(String msg) {
                        view.error();
                    }

                    @Override
                    public void onFailure() {
                        view.error();
                    }

                    @Override
                    public void noData(FeedbackResponse msg) {

                    }
                });
    }


    /**
     * 问题反馈 上传图片-------
     */

    public void upLoadQuestionPhoto(String questionId, List<File> Files){
        // The file list is passed through as given and is not checked for emptiness here; a
        // no-data reply calls no view method.
        httpModel.upLoadQuestionPhoto(questionId, Files, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse basebean) {
                view.upLoadQuestionPhoto(basebean);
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
            public void noData(BaseResponse msg) {

            }
        });
    }
}
