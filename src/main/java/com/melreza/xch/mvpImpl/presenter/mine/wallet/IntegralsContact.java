/*
 * Pairs the view callbacks with the presenter request for a paged points-detail query; success
 * returns getIntegralDetail and failure returns errorData, each carrying the request's tag.
 */
package com.melreza.xch.mvpImpl.presenter.mine.wallet;

import android.content.Context;

import com.melreza.xch.bean.mine.wallet.IntegralDetailResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface IntegralsContact {
    interface view extends BaseView {
        void getIntegralDetail(IntegralDetailResponse response, String tag);
        void errorData(String message, String tag);
        Context getContext();
    }

    interface presenter extends BasePresenter {
        void getIntegralDetail(String userCenterId,String curPage,String pageSize,String tag);
    }
}
