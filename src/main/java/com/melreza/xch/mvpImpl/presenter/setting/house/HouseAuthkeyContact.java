package com.melreza.xch.mvpImpl.presenter.setting.house;

import android.content.Context;

import com.melreza.xch.bean.homepage.notice.UnReadStatResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

/**
 * Contract of the key-authorization tabs screen: it asks for the unread counts.
 */
public interface HouseAuthkeyContact {

    interface presenter extends BasePresenter {

        void queryUnReadStat(String userId, String housingId, String tag);
    }

    interface view extends BaseView {

        Context getContext();

        void queryUnReadStat(UnReadStatResponse response, String tag);

        void errorData(String errorMessage, String tag);
    }
}
