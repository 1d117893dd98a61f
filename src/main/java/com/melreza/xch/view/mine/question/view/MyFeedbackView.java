/*
 * Callback for the user's list of submitted feedback.
 */
package com.melreza.xch.view.mine.question.view;

import com.melreza.xch.bean.mine.question.MyFeedbackResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface MyFeedbackView extends BaseView {

    void queryRevisions(MyFeedbackResponse response);
}
