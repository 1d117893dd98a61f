/*
 * Contract for listing a user's own feedback: the presenter queries by user id, and the view gets
 * the list, an empty-result signal or an error, each with the caller's tag.
 */
package com.melreza.xch.mvpImpl.presenter.mine.feedback;

import android.content.Context;

import com.melreza.xch.bean.mine.question.MyFeedbackResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface MyFeedbackContact {
    interface view extends BaseView {
        Context getContext();

        void queryRevisions(MyFeedbackResponse data, String tag);
        void noData( String message, String tag);

        void errorData(String message, String tag);

    }

    interface presenter extends BasePresenter {
        void queryRevisions(String usId, String tag);
    }
}
