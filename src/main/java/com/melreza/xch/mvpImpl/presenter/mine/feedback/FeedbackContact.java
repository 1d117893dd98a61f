/*
 * Defines the contract between the feedback screen and its presenter. The presenter methods start
 * the network requests, and the view methods receive their results. Each call carries a tag that
 * comes back unchanged on the matching view callback or on errorData, so one view can tell its
 * requests apart.
 */
package com.melreza.xch.mvpImpl.presenter.mine.feedback;

import android.content.Context;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.mine.question.FeedbackResponse;
import com.melreza.xch.bean.mine.question.QuestionGroupResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

import java.io.File;
import java.util.List;

public interface FeedbackContact {
    interface view extends BaseView {
        Context getContext();

        void queryQueManW(QuestionGroupResponse data, String tag);//问题单列表

        void addQueRefer(FeedbackResponse data, String tag);//提交反馈信息

        void upLoadQuestionPhoto(BaseResponse response, String tag);//上传图片反馈

        /**
         * Receives the server message on a failing code, or an empty string when the parsed
         * response itself was null.
         */
        void errorData(String message, String tag);

    }

    interface presenter extends BasePresenter {
        void queryQueManW(String tag);//问题单列表

        void addQueRefer(String ctCode, String chType, String usId,String userName, String qrDesc, String fkFile, String value1, String value2, String tag);//提交反馈信息

        void upLoadQuestionPhoto(String key, List<File> files, String tag);//上传图片反馈
    }
}
