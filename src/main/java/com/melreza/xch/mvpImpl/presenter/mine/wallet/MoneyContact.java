/*
 * Pairs the view callbacks with the presenter request for a paged account-detail query; results
 * and errors come back to the view together with the caller's tag.
 */
package com.melreza.xch.mvpImpl.presenter.mine.wallet;

import android.content.Context;

import com.melreza.xch.bean.mine.wallet.MoneyDetailResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface MoneyContact {
    interface view extends BaseView {
        void getMoneyDetail(MoneyDetailResponse response, String tag);
        void errorData(String message, String tag);
        Context getContext();
    }

    interface presenter extends BasePresenter {
        void getMoneyDetail(String userCenterId,String curPage,String pageSize,String tag);
    }
}
