/*
 * Callback contract for the main repair screen. A presenter reports each network result through
 * one method per operation: paged and single lookups of repair requests, creating and cancelling
 * them, two kinds of photo upload, adding and querying evaluations, reconsideration, and looking
 * up the attendant for a request. Operations that return only a status receive a plain
 * BaseResponse, and the others receive their own response type.
 */
package com.melreza.xch.view.property.propertyrepair.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.property.AddEvaluationResponse;
import com.melreza.xch.bean.property.AddRevisionsResponse;
import com.melreza.xch.bean.property.QueryAttendantResponse;
import com.melreza.xch.bean.property.QueryEvaluationByRevisionResponse;
import com.melreza.xch.bean.property.QueryRevisionsByIDResponse;
import com.melreza.xch.bean.property.QueryRevisionsByPagingResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface RepairView extends BaseView {
    void queryRevisionListByPaging(QueryRevisionsByPagingResponse queryRevisionsByPagingResponse);
    void queryRevisionListByID(QueryRevisionsByIDResponse queryRevisionsByIDResponse);
    void addRevisionList(AddRevisionsResponse addRevisionsResponse);
    void cancelRevisionListByID(BaseResponse baseResponse);
    void upLoadRepairPhoto(BaseResponse baseResponse);
    void upLoadPhoto(BaseResponse baseResponse);
    void addEvaluation(AddEvaluationResponse addEvaluationResponse);
    void queryEvaluationByRevision(QueryEvaluationByRevisionResponse queryEvaluationByRevisionResponse);
    void addReconsider(BaseResponse baseResponse);
    void queryAttendantByRevisionId(QueryAttendantResponse queryAttendantResponse);
}
