/*
 * Submits a new house telephone number, together with its verification code, to HttpModel and
 * hands the server response to EditHousePhoneDialogView. Errors go to errorResult, failures to
 * error, and empty results are ignored.
 */
package com.melreza.xch.presenter.mine;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.mine.view.EditHousePhoneDialogView;

/**
 * 修改房屋电话presenter层
 */
public class EditHousePhoneDialogPresenter {

    private EditHousePhoneDialogView view;
    private HttpModel httpModel;

    public EditHousePhoneDialogPresenter(EditHousePhoneDialogView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    public void setHouseTelphone(String houseId, String phone, String code) {
        httpModel.setHouseTelphone(houseId, phone, code, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The success path returns early when the view reference is null, so nothing is
                // shown in that case.
                if (null == view) {
                    return;
                }
                // The view receives the raw BaseResponse rather than a yes/no result, so reading
                // the outcome is left to the view.
                view.setHouseTelphone(response);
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

}
