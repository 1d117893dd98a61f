/*
 * Contract for a repair record detail screen. The presenter asks for one record by revision id,
 * and the view declares a typed callback for it and errorData for failures, both taking back the
 * caller's tag.
 */
package com.melreza.xch.mvpImpl.presenter.property.repair;

import android.content.Context;

import com.melreza.xch.bean.property.QueryRevisionsByIDResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface PropertyRepairRecordDetailContact {

    public interface view extends BaseView {

        Context getContext();

        void queryPropertyRepairDetailWithId(QueryRevisionsByIDResponse response, String tag);

        void errorData(String msg, String tag);

    }

    public interface presenter extends BasePresenter {

        void queryPropertyRepairDetailWithId(String revisionId, String tag);

    }


}
