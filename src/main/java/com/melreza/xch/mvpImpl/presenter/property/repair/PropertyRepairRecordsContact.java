/*
 * Contract between the repair-records list view and its presenter. The presenter takes user,
 * housing and handle-type filters, or a record id, and answers through the view's matching success
 * callback or errorData, each carrying the request's tag.
 */
package com.melreza.xch.mvpImpl.presenter.property.repair;

import android.content.Context;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.property.QueryRevisionsByPagingResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface PropertyRepairRecordsContact {

    interface view extends BaseView {
        void getRepairRecords(QueryRevisionsByPagingResponse queryRevisionsByPagingResponse, String tag);

        void cancelRepairRecordByID(BaseResponse baseResponse, String tag);

        Context getContext();

        void errorData(String msg, String tag);
    }

    interface presenter extends BasePresenter {
        void getRepairRecords(String mUserId, String mHousingId,String handleType, String tag);

        void cancelRepairRecordByID(String revisionId, String tag);
    }
}
