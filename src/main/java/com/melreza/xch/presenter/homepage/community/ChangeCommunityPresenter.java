/*
 * Lets a ChangeCommunityView look up the housing registered to an ID card number and set a default
 * housing, through a UserModel built as UserModelImple. Each request gets its own anonymous
 * OnHttpListener that maps the outcome to view methods: errorResult for messages and error for
 * failures. The two methods are independent, and neither reads state set by the other.
 */
package com.melreza.xch.presenter.homepage.community;

import com.melreza.xch.bean.house.SetDefaultHousingResponse;
import com.melreza.xch.bean.user.QueryHousingResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.user.UserModel;
import com.melreza.xch.model.user.UserModelImple;
import com.melreza.xch.view.homepage.community.view.ChangeCommunityView;

public class ChangeCommunityPresenter {
    ChangeCommunityView view;
    private UserModel userModel;

    public ChangeCommunityPresenter(ChangeCommunityView view) {
        this.view = view;
        userModel = new UserModelImple();
    }



    public void queryHousingByPersonRegist(String idcardno){
        // On success the whole QueryHousingResponse goes to view.queryHousingByPersonRegist
        // unchanged.
        userModel.queryHousingByPersonRegister(idcardno, new OnHttpListener<QueryHousingResponse>() {
            @Override
            public void onSuccess(QueryHousingResponse queryHousingResponse) {
                view.queryHousingByPersonRegist(queryHousingResponse);
            }

            @Override
            public void onError(String message) {
                view.errorResult(message);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            // noData is reported through view.error(), the same call as onFailure, so the view
            // cannot tell an empty result from a failed request.
            @Override
            public void noData(QueryHousingResponse queryHousingResponse) {
                view.error();
            }
        });
    }


    public void setDefaultHousingYDD(String phoneno, String idcardno,String communityid ,String cstid,String houseid){
        // The five identifiers are forwarded in the order received. Only onError and onFailure
        // reach the view, because the success and noData callbacks are empty.
        userModel.setDefaultHousingYDD(phoneno, idcardno, communityid,cstid, houseid, new OnHttpListener<SetDefaultHousingResponse>() {
            @Override
            public void onSuccess(SetDefaultHousingResponse setDefaultHousingResponse) {

            }

            @Override
            public void onError(String message) {
                view.errorResult(message);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(SetDefaultHousingResponse setDefaultHousingResponse) {

            }
        });
    }
}
