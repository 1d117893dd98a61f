/*
 * Contract for submitting a reconsideration request on a repair record. The presenter takes the
 * record id and the request text, and the view receives the BaseResponse or an error message,
 * tagged.
 */
package com.melreza.xch.mvpImpl.presenter.property.repair;

import android.content.Context;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface PropertyRepairReviewContact {

    interface view extends BaseView {
        void addReconsider(BaseResponse baseResponse, String tag);

        Context getContext();

        void errorData(String msg, String tag);
    }

    interface presenter extends BasePresenter {
        void addReconsider(String id, String content, String tag);
    }
}
