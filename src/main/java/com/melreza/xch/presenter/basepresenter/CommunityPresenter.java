/*
 * Presenter for the community screen that sends two requests. A paged housing query goes through
 * HttpModel, and a default-housing update goes through UserModel; both models are created in the
 * constructor. Query results go to CommunityView.queryHousingByPagingWx. For both calls, a server
 * error string reaches errorResult and a failure without a message reaches error. noData is
 * ignored in both, and a successful default-housing update is not passed to the view.
 */
package com.melreza.xch.presenter.basepresenter;

import com.melreza.xch.bean.house.SetDefaultHousingResponse;
import com.melreza.xch.bean.response.community.CommunityByAreaResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.model.user.UserModel;
import com.melreza.xch.model.user.UserModelImple;
import com.melreza.xch.view.homepage.community.view.CommunityView;

public class CommunityPresenter {

    private CommunityView view;
    private HttpModel httpModel ;
    private UserModel userModel;

    public CommunityPresenter(CommunityView view) {
        this.view = view;
        this.httpModel = new HttpModelImple();
        this.userModel = new UserModelImple();
    }



    /**
     * 房屋列表
     * @param areaId 区域码
     * @param pageIndex 第几页
     * @param pageSize 每页多少条
     * @param location
     */
    public void queryHousingByPagingWx(String areaId,String pageIndex,String pageSize,String location){
        // The paging values and location are passed to the model as unparsed strings, so any
        // checking of values such as "0" or an empty page size happens in the model or on the
        // server.
        httpModel.queryHousingByPagingWx(areaId,pageIndex,pageSize,location, new OnHttpListener<CommunityByAreaResponse>() {
            @Override
            public void onSuccess(CommunityByAreaResponse response) {
                view.queryHousingByPagingWx(response);
            }

            @Override
            public void noData(CommunityByAreaResponse response) {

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

    /**设置默认小区
     * @param userId
     * @param housingId
     * @param ownerId
     * @param roomNumber
     * @param communityName
     */
    public void setDefaultHousingYDD(String userId, String housingId, String ownerId,
                                     String roomNumber, String communityName) {

        // Only errors reach the view: onSuccess is empty, so the view gets no confirmation of the
        // new default housing.
        userModel.setDefaultHousingYDD(userId, housingId, ownerId, roomNumber, communityName, new OnHttpListener<SetDefaultHousingResponse>() {
            @Override
            public void onSuccess(SetDefaultHousingResponse response) {

            }

            @Override
            public void noData(SetDefaultHousingResponse response) {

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
