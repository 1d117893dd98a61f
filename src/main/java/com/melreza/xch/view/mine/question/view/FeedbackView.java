/*
 * Callbacks for the feedback screen, each receiving a server response.
 */
package com.melreza.xch.view.mine.question.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.mine.question.FeedbackResponse;
import com.melreza.xch.bean.mine.question.QuestionGroupResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface FeedbackView extends BaseView {

    /**
     * Has the same signature as the question-group callback in QuestionGroupView.
     */
    void queryQueManW(QuestionGroupResponse response);

    void upLoadQuestionPhoto(BaseResponse response);

    void addQueRefer(FeedbackResponse response);
}
