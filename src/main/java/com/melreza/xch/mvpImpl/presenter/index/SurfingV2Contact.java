/*
 * Pairs the two requests of the nearby tab on the home page, a paged menu and a paged information
 * list, with the view callbacks that receive their replies; every method carries webSocketMsg so
 * it can be echoed back.
 */
package com.melreza.xch.mvpImpl.presenter.index;

import android.content.Context;

import com.melreza.xch.bean.homepage.IndexMenuResponse;
import com.melreza.xch.bean.response.homepage.AppIndexInfosResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface SurfingV2Contact {

    interface presenter extends BasePresenter {

        void queryCmuAppMenuByPagingYDD(String currentPage, String pageSize, String companyId, String webSocketMsg);

        void getIndexInfo(String isStickFlag, String companyId, String type, String currentPage, String pageSize, String webSocketMsg);




    }

    interface view extends BaseView {

        Context getContext();

        void queryCmuAppMenuByPagingYDD(IndexMenuResponse response,String webSocketMsg);

        void getIndexInfo(AppIndexInfosResponse response, String webSocketMsg);

        /**
         * Receives either the server's msg or a fixed fallback text when a request fails.
         */
        void errorData(String msg,String webSocketMsg);

        void noData(String msg, String webSocketMsg);


    }

}
