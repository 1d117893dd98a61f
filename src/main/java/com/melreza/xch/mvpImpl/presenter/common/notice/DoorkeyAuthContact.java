/*
 * Pairs the view and presenter sides of door-key authorization: the presenter fetches key
 * authorization messages for a house and user and sends authorization decisions, and the view
 * receives each result or an error message, with the caller's tag passed back unchanged.
 */
package com.melreza.xch.mvpImpl.presenter.common.notice;

import android.content.Context;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.GetKeyAuthsResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface DoorkeyAuthContact {

    interface view extends BaseView {
        //获取钥匙通知信息
        void getKeysAuths(GetKeyAuthsResponse response, String tag);
        //钥匙授权
        void authKey(BaseResponse response, String tag);
        //请求失败
        void errorData(String msg, String flag);

        Context getContext();
    }

    interface presenter extends BasePresenter {
        //获取钥匙通知信息
        void getKeysAuths(String housingId, String userId, String tag);
        //钥匙授权
        void authKey(String applyUserId, String houseId, String status, String flag);
    }
}
