/*
 * Drives the phone-change dialog: sending a verification code to a phone, submitting the new phone
 * with a code for a person, and reloading the person's record. The dialog's flow is
 * sendIdentifyCode first, then updateUserInfoById with the code the user entered. The presenter
 * keeps no state between the two calls and does not enforce that order. Code sending and the
 * update report errors to errorResult and failures to error. The record reload reports only
 * success.
 */
package com.melreza.xch.presenter.mine;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.mine.view.EditPhoneDialogView;

/**
 * 修改个人用户信息弹窗presenter层
 */
public class EditPhoneDialogPresenter {

    private EditPhoneDialogView view;
    private HttpModel httpModel;

    public EditPhoneDialogPresenter(EditPhoneDialogView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    /**
     * Only the phone number is sent here. The code the user then enters is passed separately to
     * updateUserInfoById.
     */
    public void sendIdentifyCode(String phone) {
        httpModel.sendIdentifyCode(phone, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // This null-view guard exists only on the success path. If the view is null, the
                // response is dropped silently.
                if (null == view) {
                    return;
                }
                view.sendIdentifyCode(response);
            }

            @Override
            public void onError(String errorMessage) {
                view.errorResult(errorMessage);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(BaseResponse response) {

            }
        });
    }


    /**
     * Sends personId, phone and code in one request and returns the raw response to the view,
     * after the same null-view check as sendIdentifyCode.
     */
    public void updateUserInfoById(String personId, String phone, String code) {
        httpModel.updateUserInfoById(personId, phone, code, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (null == view) {
                    return;
                }
                view.updateUserInfoById(response);
            }

            @Override
            public void onError(String errorMessage) {
                view.errorResult(errorMessage);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(BaseResponse response) {

            }
        });
    }

    //查询个人信息
    public void queryPersonByUuidYDD(String uuid){
        // Error, failure and no-data callbacks are all empty, so a failed reload shows the user no
        // message and the view keeps its old data.
        httpModel.queryPersonByUuidYDD(uuid, new OnHttpListener<AppBoundPersonResponse>() {
            @Override
            public void onSuccess(AppBoundPersonResponse response) {
                view.queryPersonByUuidYDD(response);
            }

            @Override
            public void onError(String errorMessage) {

            }

            @Override
            public void onFailure() {

            }

            @Override
            public void noData(AppBoundPersonResponse response) {

            }
        });
    }
}
