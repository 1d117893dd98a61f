/*
 * Callbacks QuestionsActivity implements for the group list and per-group question replies.
 */
package com.melreza.xch.view.mine.question.view;

import com.melreza.xch.bean.mine.question.QuestionGroupResponse;
import com.melreza.xch.bean.mine.question.QuestionResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface QuestionGroupView extends BaseView {

    void queryQueManW(QuestionGroupResponse response);

    /**
     * Position is the tapped group's index, echoed back from the request.
     */
    void queryQueManDtlW(int position, QuestionResponse response);
}
