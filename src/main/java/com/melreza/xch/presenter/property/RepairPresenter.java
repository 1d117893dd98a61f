/*
 * Handles the whole life of a repair record for a RepairView: creating it, attaching photos,
 * listing records page by page, reading one record, cancelling it and finding its attendant. It
 * also covers rating the work, adding rating photos, asking for reconsideration and reading the
 * rating back. All requests go through one HttpModelImple made in the constructor and shared by
 * every method, and the presenter keeps no other state. Each method passes its arguments straight
 * to the model with a new listener. Success calls the view method with the matching name, while
 * error text and failures go to the shared errorResult and error(), so from those alone the view
 * cannot tell which request failed.
 */
package com.melreza.xch.presenter.property;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.property.AddEvaluationResponse;
import com.melreza.xch.bean.property.AddRevisionsBean;
import com.melreza.xch.bean.property.AddRevisionsResponse;
import com.melreza.xch.bean.property.QueryAttendantResponse;
import com.melreza.xch.bean.property.QueryEvaluationByRevisionResponse;
import com.melreza.xch.bean.property.QueryRevisionsByIDResponse;
import com.melreza.xch.bean.property.QueryRevisionsByPagingResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.property.propertyrepair.view.RepairView;

import java.io.File;
import java.util.List;

/**
 * 报修逻辑处理
 */

public class RepairPresenter {
    /**
     * Shared by every request below; created once in the constructor and never replaced.
     */
    private HttpModel httpModel;
    /**
     * Receives every callback from every request; it is assigned only in the constructor.
     */
    private RepairView view;

    public RepairPresenter(RepairView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    /**
     * Creating a record: the bean is sent whole, and the reply arrives at view.addRevisionList.
     */
    public void addRevisionList(AddRevisionsBean addRevisionsBean) {
        httpModel.addRevisionList(addRevisionsBean, new OnHttpListener<AddRevisionsResponse>() {
            @Override
            public void onSuccess(AddRevisionsResponse response) {
                view.addRevisionList(response);
            }

            @Override
            public void noData(AddRevisionsResponse response) {

            }

            @Override
            public void onError(String errorResponse) {
                view.errorResult(errorResponse);
            }

            @Override
            public void onFailure() {
                view.error();
            }
        });
    }

    /**
     * Repair photos belong to an existing record identified by revision_id; the file list reaches
     * the model unchecked, so an empty or null list goes through as is.
     */
    public void upLoadRepairPhoto(String revision_id, List<File> filenames) {
        httpModel.upLoadRepairPhoto(revision_id, filenames, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                view.upLoadRepairPhoto(response);
            }

            @Override
            public void noData(BaseResponse response) {

            }

            @Override
            public void onError(String errorResponse) {
                view.errorResult(errorResponse);
            }

            @Override
            public void onFailure() {
                view.error();
            }
        });
    }

    /**
     * Paging values are strings passed without parsing, so pageNumber "2" and pageSize "10" reach
     * the model as exactly those strings, and no range check stops "0" or a negative value.
     */
    public void queryRevisionListByPaging(String person_id, String pageNumber, String pageSize) {
        httpModel.queryRevisionListByPaging(person_id, pageNumber, pageSize, new OnHttpListener<QueryRevisionsByPagingResponse>() {
            @Override
            public void onSuccess(QueryRevisionsByPagingResponse response) {
                // One page of records comes back in a single QueryRevisionsByPagingResponse; this
                // class does not merge it with earlier pages.
                view.queryRevisionListByPaging(response);
            }

            @Override
            public void noData(QueryRevisionsByPagingResponse response) {

            }

            @Override
            public void onError(String errorResponse) {
                view.errorResult(errorResponse);
            }

            @Override
            public void onFailure() {
                view.error();
            }
        });
    }

    /**
     * Although named queryRevisionListByID, this calls the model's queryRevisionDetailByID and
     * yields one record.
     */
    public void queryRevisionListByID(String revisionID) {
        httpModel.queryRevisionDetailByID(revisionID, new OnHttpListener<QueryRevisionsByIDResponse>() {
            @Override
            public void onSuccess(QueryRevisionsByIDResponse response) {
                view.queryRevisionListByID(response);
            }

            @Override
            public void noData(QueryRevisionsByIDResponse response) {

            }

            @Override
            public void onError(String errorResponse) {
                view.errorResult(errorResponse);
            }

            @Override
            public void onFailure() {
                view.error();
            }
        });
    }

    /**
     * Cancels by revision_id; the reply is a plain BaseResponse for view.cancelRevisionListByID,
     * and no local state changes because the presenter holds none.
     */
    public void cancelRevisionListByID(String revision_id) {
        httpModel.cancelRevisionListByID(revision_id, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                view.cancelRevisionListByID(response);
            }

            @Override
            public void noData(BaseResponse response) {

            }

            @Override
            public void onError(String errorResponse) {
                view.errorResult(errorResponse);
            }

            @Override
            public void onFailure() {
                view.error();
            }
        });
    }

    /**
     * Looks up the attendant for a record; the reply goes to view.queryAttendantByRevisionId.
     */
    public void queryAttendantByRevisionId(String revisionId) {
        httpModel.queryAttendantByRevisionId(revisionId, new OnHttpListener<QueryAttendantResponse>() {
            @Override
            public void onSuccess(QueryAttendantResponse response) {
                view.queryAttendantByRevisionId(response);
            }

            @Override
            public void noData(QueryAttendantResponse response) {

            }

            @Override
            public void onError(String errorResponse) {
                view.errorResult(errorResponse);
            }

            @Override
            public void onFailure() {
                view.error();
            }
        });
    }

    /**
     * 提交服务内容评价
     * @param revision_id 编号
     * @param content 评价
     * @param quality_score 质量分数
     * @param attitude_score 态度分数
     * @param speed_score 速度分数
     * @param overall_score 总体分数
     */
    public void addEvaluation(String revision_id, String content, String quality_score,
                              String attitude_score, String speed_score, String overall_score) {
        // The text and all four scores are strings sent unchanged, in the order shown. The
        // presenter does not check that scores are numeric or in range, and does not derive
        // overall_score from the other three.
        httpModel.addEvaluation(revision_id, content, quality_score, attitude_score, speed_score, overall_score,
                new OnHttpListener<AddEvaluationResponse>() {
                    @Override
                    public void onSuccess(AddEvaluationResponse response) {
                        view.addEvaluation(response);
                    }

                    @Override
                    public void noData(AddEvaluationResponse response) {

                    }

                    @Override
                    public void onError(String errorResponse) {

                        view.errorResult(errorResponse);
                    }

                    @Override
                    public void onFailure() {
                        view.error();
                    }
                });
    }

    /**
     * 上传评价图片
     * @param revision_id 编号
     * @param filePaths 图片文件
     */
    public void upLoadPhoto(String revision_id, List<File> filePaths) {
        // Rating photos use the model's upLoadPhoto, a separate call from upLoadRepairPhoto above
        // even though both take a revision_id and a file list; the reply goes to view.upLoadPhoto.
        httpModel.upLoadPhoto(revision_id, filePaths, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                view.upLoadPhoto(response);
            }

            @Override
            public void noData(BaseResponse response) {

            }

            @Override
            public void onError(String errorResponse) {
                view.errorResult(errorResponse);
            }

            @Override
            public void onFailure() {
                view.error();
            }
        });
    }

    /**
     * 提交复议
     * @param revision_id 编号
     * @param reason 原因
     */
    public void addReconsider(String revision_id, String reason) {
        // The reason is sent even if empty; success is reported through view.addReconsider.
        httpModel.addReconsider(revision_id, reason, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                view.addReconsider(response);
            }

            @Override
            public void noData(BaseResponse response) {

            }

            @Override
            public void onError(String errorResponse) {
                view.errorResult(errorResponse);
            }

            @Override
            public void onFailure() {
                view.error();
            }
        });
    }

    /**
     * 按维修单查询评价
     * @param revision_id 编号
     */
    public void queryEvaluationByRevision(String revision_id) {
        // Reads the rating stored for a record; the reply goes to view.queryEvaluationByRevision
        // unchanged.
        httpModel.queryEvaluationByRevision(revision_id, new OnHttpListener<QueryEvaluationByRevisionResponse>() {
            @Override
            public void onSuccess(QueryEvaluationByRevisionResponse response) {
                view.queryEvaluationByRevision(response);
            }

            @Override
            public void noData(QueryEvaluationByRevisionResponse response) {

            }

            @Override
            public void onError(String errorResponse) {
                view.errorResult(errorResponse);
            }

            @Override
            public void onFailure() {
                view.error();
            }
        });
    }
}
