/*
 * Contract for a two-level question list. queryQueManW loads the groups, and queryQueManDtlW loads
 * the details of one group by qmId. The position passed in comes back with the details, so the
 * view knows which item they belong to.
 */
package com.melreza.xch.mvpImpl.presenter.mine.feedback;

import android.content.Context;

import com.melreza.xch.bean.mine.question.QuestionGroupResponse;
import com.melreza.xch.bean.mine.question.QuestionResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface QuestionsContact {
    interface view extends BaseView {
        Context getContext();

        void queryQueManW(QuestionGroupResponse data, String tag);//问题单列表

        void queryQueManDtlW(int position, QuestionResponse isSuccess, String tag);//问题明细列表


        /**
         * Called when the server answers with code "300", always with an empty message.
         */
        void noData( String message, String tag);

        void errorData(String message, String tag);

    }

    interface presenter extends BasePresenter {
        void queryQueManW(String tag);//问题单列表

        void queryQueManDtlW(int position, String qmId, String tag);//问题明细列表
    }
}
