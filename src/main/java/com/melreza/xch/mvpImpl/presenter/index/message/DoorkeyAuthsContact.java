/*
 * Declares the contract between a door-key authorization screen and its presenter. The presenter
 * fetches key authorization records and sends approval decisions. The view receives each result or
 * an error message, along with the caller's tag string.
 */
package com.melreza.xch.mvpImpl.presenter.index.message;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.GetKeyAuthsResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface DoorkeyAuthsContact {

    interface presenter extends BasePresenter {

        //获取授权信息
        void getKeysAuths(String housingId, String userId, String tag);

        //钥匙授权处理
        void authKey(String applyUserId, String houseId, String status, String tag);

    }

    interface view extends BaseView {

        void getKeysAuths(GetKeyAuthsResponse response, String tag);

        void authKey(BaseResponse response, String tag);

        void errorData(String errorMsg, String tag);
    }

}
