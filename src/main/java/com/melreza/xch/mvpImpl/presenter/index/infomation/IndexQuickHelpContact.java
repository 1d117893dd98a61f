/*
 * Pairs a presenter that requests housing help info for a user and housing id with a view that
 * receives the response or an error message, each carrying the caller's tag.
 */
package com.melreza.xch.mvpImpl.presenter.index.infomation;

import android.content.Context;

import com.melreza.xch.bean.homepage.property.HousingHelpInfoResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface IndexQuickHelpContact {

    interface presenter extends BasePresenter {
        void getHousingHelpInfo(String userId, String housingId, String tag);
    }

    interface view extends BaseView {

        void getHousingHelpInfo(HousingHelpInfoResponse response, String tag);

        void errorData(String message, String tag);

        Context getContext();

    }

}
