/*
 * Declares the contract for loading the member list of one hot event by user id and event id. The
 * view gets either the parsed member response or an error text, each with the caller's tag.
 */
package com.melreza.xch.mvpImpl.presenter.property.hotevents;

import android.content.Context;

import com.melreza.xch.bean.homepage.hotactivity.HotEventMembersResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface HotEventMembersContact {

    interface presenter extends BasePresenter{

        void getHotEventMembers(String userId, String actId, String tag);

    }

    interface view extends BaseView {
        void getHotEventMembers(HotEventMembersResponse response, String tag);

        void errorData(String msg, String tag);

        /**
         * 获取Context对象信息;
         */
        Context getContext();
    }
}
