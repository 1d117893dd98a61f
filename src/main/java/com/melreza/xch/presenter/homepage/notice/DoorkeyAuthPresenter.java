/*
 * Handles door-key authorization for DoorkeyAuthView: it grants a key to a user and lists the
 * authorizations on a house. Each method makes one call on the presenter's own HttpModelImple and
 * routes the listener callbacks to view methods.
 */
package com.melreza.xch.presenter.homepage.notice;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.GetKeyAuthsResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.notice.view.DoorkeyAuthView;

public class DoorkeyAuthPresenter {

    private HttpModel httpModel;
    private DoorkeyAuthView view;

    public DoorkeyAuthPresenter(DoorkeyAuthView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    public void authKey(String token,String key_id, String user_id){
        // The token, key_id and user_id are passed in that order. The view learns the outcome
        // through authKey, errorResult or error.
        httpModel.authKey(token,key_id, user_id, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                view.authKey(result);
            }

            @Override
            public void onError(String msg) {
                view.errorResult(msg);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(BaseResponse result) {
            }
        });
    }

    public void getKeysAuths(String token, String houseId){
        httpModel.getKeysAuths(token,houseId, new OnHttpListener<GetKeyAuthsResponse>() {
            @Override
            public void onSuccess(GetKeyAuthsResponse result) {
                view.getKeysAuths(result);
            }

            // For the list, a server error message goes to the view's noData with code 1 rather
            // than to errorResult.
            @Override
            public void onError(String msg) {
                view.noData(1, msg);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(GetKeyAuthsResponse result) {

            }
        });
    }
}
