/*
 * MVP contract for picking among a user's communities. The presenter loads the communities
 * registered to a user and can set one as the default. The view gets the loaded list or a tagged
 * error. Setting a default has no success callback.
 */
package com.melreza.xch.mvpImpl.presenter.common.community;

import android.content.Context;

import com.melreza.xch.bean.user.QueryHousingResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface PickCommunityContact {
    interface presenter extends BasePresenter {
        /**
         * The tag given here comes back unchanged in the view's result or error callback.
         */
        void queryHousingByPersonRegist(String userId, String tag);

        void setDefaultHousingYDD(String uuid, String identifier, String userId, String housingId, String type, String tag);

    }

    interface view extends BaseView {
        Context getContext();

        void errorData(String msg, String tag);

        void queryHousingByPersonRegist(QueryHousingResponse resp, String tag);


    }

}
