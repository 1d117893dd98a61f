/*
 * Pairs a presenter that requests one page of information entries, filtered by housing, show flag
 * and an optional content type, with a view that receives the list response or an error message,
 * each carrying the caller's tag.
 */
package com.melreza.xch.mvpImpl.presenter.index.infomation;

import android.content.Context;

import com.melreza.xch.bean.response.homepage.AppIndexInfosResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

/**
 * describe：首页更多-信息查询
 */

public interface IndexInfoMoreContact {

    interface presenter extends BasePresenter {

        void getIndexInfomations(String isShow, String housingId, String nrType, String curPage, String itemsPerPage, String tag);

    }

    interface view extends BaseView {

        void queryCmuAppJpshowYDD(AppIndexInfosResponse response, String tag);

        void errorData(String message, String tag);

        Context getContext();

    }


}
