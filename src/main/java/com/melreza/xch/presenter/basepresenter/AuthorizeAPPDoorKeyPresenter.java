/*
 * Presenter that forwards two door-key requests to HttpModel and routes each callback to
 * AuthorizeAPPDoorKeyView. One request queries keys filtered by an owner flag, and the other
 * grants a key. On success the typed response goes to the matching view method. A server error
 * string goes to errorResult, a failure without a message goes to error, and noData is ignored.
 * The view is set once in the constructor, and the callbacks use it without any check.
 */
package com.melreza.xch.presenter.basepresenter;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.QueryDoorKeysByIsOwnerResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.baseview.AuthorizeAPPDoorKeyView;

public class AuthorizeAPPDoorKeyPresenter {

    AuthorizeAPPDoorKeyView view;
    private HttpModel httpModel;

    public AuthorizeAPPDoorKeyPresenter(AuthorizeAPPDoorKeyView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }


    /**
     * All three arguments pass through unchanged, and on success the view receives the whole
     * QueryDoorKeysByIsOwnerResponse.
     */
    public void queryDoorKeysByIsOwner(String userId, String housingId, String isOwner){

        httpModel.queryDoorKeysByIsOwner(userId, housingId, isOwner, new OnHttpListener<QueryDoorKeysByIsOwnerResponse>() {
            @Override
            public void onSuccess(QueryDoorKeysByIsOwnerResponse response) {

                view.queryDoorKeysByIsOwner(response);

            }

            // Left empty, so an empty result sends no callback to the view.
            @Override
            public void noData(QueryDoorKeysByIsOwnerResponse response) {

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
     * All ten strings go to HttpModel.sQDoorKeys in the same order, and success delivers only a
     * plain BaseResponse.
     */
    public void sQDoorKeys(String userId, String housingId, String token, String keyName,
                           String keyType, String startTime, String endTime,
                           String phoneNum, String allowOthers, String allowLogs) {

        httpModel.sQDoorKeys(userId, housingId, token, keyName, keyType, startTime, endTime,
                phoneNum, allowOthers, allowLogs, new OnHttpListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {

                        view.sQDoorKeys(response);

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
