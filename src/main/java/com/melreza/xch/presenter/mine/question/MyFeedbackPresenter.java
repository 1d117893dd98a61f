/*
 * Fetches the feedback entries for one question and sends the reply to a MyFeedbackView, mapping
 * success, error message, failure and no-data each to a view callback.
 */
package com.melreza.xch.presenter.mine.question;

import com.melreza.xch.bean.mine.question.MyFeedbackResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.mine.question.view.MyFeedbackView;

/**
 * 查询反馈意见
 */
public class MyFeedbackPresenter {
    private MyFeedbackView myFeedbackView;
    private HttpModel httpModel;
    public MyFeedbackPresenter(MyFeedbackView myFeedbackView) {
        this.myFeedbackView=myFeedbackView;
        httpModel=new HttpModelImple();
    }


    public void   queryRevisions(String questionId){
        // A fixed "2" goes with every request, so callers cannot choose another value.
        String REQUEST_CODE="2";
        httpModel.queryRevisions(questionId,REQUEST_CODE,new OnHttpListener<MyFeedbackResponse>() {
            @Override
            public void onSuccess(MyFeedbackResponse basebean) {
                myFeedbackView.queryRevisions(basebean);
            }

            @Override
            public void onError(String msg) {
                myFeedbackView.errorResult(msg);
            }

            @Override
            public void onFailure() {
              myFeedbackView.error();
            }

            // An empty reply is shown the same way as a failure, through error().
            @Override
            public void noData(MyFeedbackResponse msg) {
                    myFeedbackView.error();
            }
        });
    }
}
