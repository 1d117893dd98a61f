/*
 * Presenter for the second address-management screen that lists addresses, sets a default and
 * deletes addresses through HttpModel. Each result goes to the matching ManageAddress2View method.
 * All three calls send server error text to errorResult and failures without a message to error,
 * and all three ignore noData.
 */
package com.melreza.xch.presenter.common;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.common.QueryUserAddr2Response;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.common.view.ManageAddress2View;

/**
 * 地址管理页面
 */
public class UserAddress2Presenter {

    ManageAddress2View view;
    HttpModel httpModel;

    public UserAddress2Presenter(ManageAddress2View view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }


    /**
     * The list arrives as QueryUserAddr2Response, a different type from the one
     * UserAddressPresenter receives for the same user id.
     */
    public void queryUserAddr2(String userId) {
        httpModel.queryUserAddr2(userId, new OnHttpListener<QueryUserAddr2Response>() {
            @Override
            public void onSuccess(QueryUserAddr2Response response) {
                view.queryUserAddr2(response);
            }

            @Override
            public void noData(QueryUserAddr2Response response) {

            }

            @Override
            public void onError(String error) {
                view.errorResult(error);
            }

            @Override
            public void onFailure() {
                view.error();
            }
        });
    }

    /**
     * isDefault is forwarded as an int flag for addrId. The reply is a plain BaseResponse, so an
     * updated list needs a separate queryUserAddr2 call.
     */
    public void setDefaultAddr2(String userId, String addrId, int isDefault) {
        httpModel.setDefaultAddr2(userId, addrId, isDefault, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                view.setDefaultAddr2(response);
            }

            @Override
            public void noData(BaseResponse response) {

            }

            @Override
            public void onError(String error) {
                view.errorResult(error);
            }

            @Override
            public void onFailure() {
                view.error();
            }
        });
    }

    /**
     * Deletion calls HttpModel.delUserAddr, the same model method UserAddressPresenter uses; only
     * the view callback, delUserAddr2, is different.
     */
    public void delUserAddr2(String userId, String addrId) {
        httpModel.delUserAddr(userId, addrId, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                view.delUserAddr2(response);
            }

            @Override
            public void noData(BaseResponse response) {

            }

            @Override
            public void onError(String error) {
                view.errorResult(error);
            }

            @Override
            public void onFailure() {
                view.error();
            }
        });

    }

}
