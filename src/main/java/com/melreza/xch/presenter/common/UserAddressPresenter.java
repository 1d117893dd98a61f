/*
 * Presenter for the address-management screen that lists and deletes a user's addresses through
 * HttpModel and reports each result to ManageAddressView. Server error text goes to errorResult, a
 * failure without a message goes to error, and noData sends no callback.
 */
package com.melreza.xch.presenter.common;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.common.QueryUserAddrResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.common.view.ManageAddressView;

/**
 * 地址管理页面
 */
public class UserAddressPresenter {

    ManageAddressView view;
    HttpModel httpModel;

    public UserAddressPresenter(ManageAddressView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }


    /**
     * Success delivers a QueryUserAddrResponse, the same response type AddEditUserAddrPresenter
     * receives after adding or editing an address.
     */
    public void queryUserAddr(String userId) {
        httpModel.queryUserAddr(userId, new OnHttpListener<QueryUserAddrResponse>() {
            @Override
            public void onSuccess(QueryUserAddrResponse response) {
                view.queryUserAddr(response);
            }

            @Override
            public void noData(QueryUserAddrResponse response) {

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
     * The reply is a BaseResponse with no address list, so the view learns only the outcome of
     * this deletion. A fresh list needs another queryUserAddr call.
     */
    public void delUserAddr(String userId, String addrId) {
        httpModel.delUserAddr(userId, addrId, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                view.delUserAddr(response);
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
