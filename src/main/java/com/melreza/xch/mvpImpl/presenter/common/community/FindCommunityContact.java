/*
 * MVP contract for finding a community. The presenter offers three region-code lookups, each keyed
 * by a parent code, plus a paged community search and a call that sets a default community. Each
 * view callback mirrors one query, gets the parsed response, and gets back the caller's tag
 * unchanged. Setting a default has no success callback; any failure reaches errorData.
 */
package com.melreza.xch.mvpImpl.presenter.common.community;

import android.content.Context;

import com.melreza.xch.bean.homepage.DatasetResponse;
import com.melreza.xch.bean.response.community.CommunityByAreaResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface FindCommunityContact {
    interface presenter extends BasePresenter {


        void queryProvinceCode(String upValueCode, String tag);

        void queryCityCode(String upValueCode, String tag);

        void queryAreaCode(String upValueCode, String tag);

        /**
         * curPage and itemsPerPage arrive as strings; the presenter converts them to integers
         * before sending.
         */
        void queryHousingByPagingWx(String curPage, String itemsPerPage, String housingBusinessId, String housingAreaCode, String tag);

        void setDefaultHousingYDD(String uuid, String identifier, String userId, String housingId, String type, String tag);

    }

    interface view extends BaseView {
        Context getContext();

        void errorData(String msg, String tag);

        void queryProvinceCode(DatasetResponse resp, String tag);

        void queryCityCode(DatasetResponse resp, String tag);

        void queryAreaCode(DatasetResponse resp, String tag);

        void queryHousingByPagingWx(CommunityByAreaResponse resp, String tag);


    }

}
