/*
 * Defines request and callback pairs for rating a repair: querying the revision, its attendant and
 * an existing evaluation, uploading photos, and adding an evaluation. Each presenter call has a
 * view callback for its parsed response, and every view callback takes a tag string.
 */
package com.melreza.xch.mvpImpl.presenter.property.repair;

import android.content.Context;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.property.AddEvaluationResponse;
import com.melreza.xch.bean.property.QueryAttendantResponse;
import com.melreza.xch.bean.property.QueryEvaluationByRevisionResponse;
import com.melreza.xch.bean.property.QueryRevisionsByIDResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

import java.io.File;
import java.util.List;

/**
 * Description:  投诉保修 评价 MVP 契约类
 */
public interface PropertyRepairCommentContact {

    interface view extends BaseView {

        Context getContext();

        /**
         * Called instead of a success callback when a request fails or the server answers with a
         * non-success code; tag tells the view which request it was.
         */
        void errorData(String errorMsg, String tag);

        void queryRevisionListByID(QueryRevisionsByIDResponse response, String tag);

        void queryAttendantByRevisionId(QueryAttendantResponse response, String tag);

        void upLoadPhoto(BaseResponse response, String tag);

        void queryEvaluationByRevision(QueryEvaluationByRevisionResponse evaluationResponse,String tag);

        void addEvaluation(AddEvaluationResponse evaluationResponse,String tag);


    }

    interface presenter extends BasePresenter {

        void queryRevisionListByID(String repairId, String yddId);

        void queryAttendantByRevisionId(String revisionId, String yddId);

        void upLoadPhoto(String repairId, List<File> files, String tag);

        void queryEvaluationByRevision(String repairId,String tag);

        /**
         * uuid is sent in the request body, while tag only labels the reply.
         */
        void addEvaluation(String feedback,String grade,String mass,String remark,String repairId,String uuid,String tag);


    }
}
