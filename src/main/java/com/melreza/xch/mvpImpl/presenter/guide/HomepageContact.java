/*
 * Pairs a presenter that starts two requests, a user lookup by identifier and an update check,
 * with a view that receives each parsed response or an error message, each carrying the tag the
 * caller passed.
 */
package com.melreza.xch.mvpImpl.presenter.guide;

import android.content.Context;

import com.melreza.xch.bean.mine.UpdateResponse;
import com.melreza.xch.bean.response.account.QueryPersonInfoByTelResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface HomepageContact {

    interface presenter extends BasePresenter {


        void getBoundUserinfo(String userId,String tag);

        void getUpdate(String tag);

    }

    interface view extends BaseView {


        void getBoundUserinfo(QueryPersonInfoByTelResponse result,String tag);

        Context getContext();

        void errorData(String msg, String tag);

        void getUpdate(UpdateResponse response, String tag);


    }


}
