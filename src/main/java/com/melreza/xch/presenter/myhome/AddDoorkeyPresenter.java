/*
 * Supports step-by-step selection of a home, with each reply going to an AddDoorkeyView. First it
 * queries periods by housing id, then buildings by housing and period, then units by housing,
 * period and building. The same ids plus a room number can then be sent to set the owner or to ask
 * for a key, or, packed in an ApplyKeysBean, to apply for door keys. The presenter keeps no ids of
 * its own, so the caller must pass each earlier choice into the next query. Each request has its
 * own listener that maps the outcome to view callbacks.
 */
package com.melreza.xch.presenter.myhome;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.auth.QueryBuildingResponse;
import com.melreza.xch.bean.auth.QueryPeriodResponse;
import com.melreza.xch.bean.auth.QueryUnitResponse;
import com.melreza.xch.bean.house.ApplyKeysBean;
import com.melreza.xch.bean.house.AuthOwnerResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.house.view.AddDoorkeyView;

/**
 * 认证小区
 */
public class AddDoorkeyPresenter {
    private HttpModel httpModel;
    private   AddDoorkeyView view;
    public AddDoorkeyPresenter(AddDoorkeyView view) {
        this.view = view;
        httpModel=new HttpModelImple();
    }

    /**
     * 查期
     * @param housingId
     */
    public void queryPeriodByHousingId(String housingId ){
        // Every non-success outcome here, including an error with a message, ends in view.error(),
        // so the message is not passed on.
        httpModel.queryPeriodByHousingId(housingId, new OnHttpListener<QueryPeriodResponse>() {
            @Override
            public void onSuccess(QueryPeriodResponse basebean) {
                view.queryPeriodByHousingId(basebean);
            }

            @Override
            public void onError(String msg) {
                view.error();

            }

            @Override
            public void onFailure() {
                view.error();

            }

            @Override
            public void noData(QueryPeriodResponse msg) {
                view.error();
            }
        });
    }


    /**
     * 查楼栋
     * @param housingId
     * @param periodId
     */
    public void  queryBuildingByHousingId(String housingId, String periodId){
        // The period id comes from the caller. Unlike the period query, a no-data reply here
        // triggers no view callback, and an error message goes to errorResult.
        httpModel.queryBuildingByHousingId(housingId,periodId, new OnHttpListener<QueryBuildingResponse>() {
            @Override
            public void onSuccess(QueryBuildingResponse basebean) {
                view.queryBuildingByHousingId(basebean);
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
            public void noData(QueryBuildingResponse msg) {

            }
        });
    }


    /**
     * 查单元
     * @param housingId
     * @param periodId
     * @param buildingId
     */
    public void queryUnitByHousingId(String housingId, String periodId,String buildingId){
        // Needs the housing, period and building ids from the earlier steps, and forwards them in
        // that order.
        httpModel.queryUnitByHousingId(housingId,periodId,buildingId,new OnHttpListener<QueryUnitResponse>() {
            @Override
            public void onSuccess(QueryUnitResponse basebean) {
                view.queryUnitByHousingId(basebean);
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
            public void noData(QueryUnitResponse msg) {

            }
        });
    }




    /**
     * 申请授权
     * @param bean
     */
    public void  applyDoorKeys(ApplyKeysBean bean){
        // Unlike authOwner and applyKey, which take eight loose strings, this call forwards the
        // whole ApplyKeysBean as it is; its fields are not checked here.
        httpModel.applyDoorKeys(bean, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse basebean) {
                view.applyDoorKeys(basebean);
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
            public void noData(BaseResponse msg) {

            }
        });
    }


    /**
     * 设置户主
     * @param housingId
     * @param name
     * @param phoneNum
     * @param userId
     * @param periodId
     * @param unitId
     * @param buildingId
     * @param roomNum
     */
    public void authOwner(String housingId,String name,String phoneNum,String userId,String periodId,String unitId,String buildingId,String roomNum){
        // The arguments keep the order housingId, name, phoneNum, userId, periodId, unitId,
        // buildingId, roomNum. Because all of them are strings, a swap would still compile.
        httpModel.authOwner(  housingId, name , phoneNum ,userId,periodId,unitId,buildingId,roomNum,new OnHttpListener<AuthOwnerResponse>() {
            @Override
            public void onSuccess(AuthOwnerResponse basebean) {
                view.authOwner(basebean);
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
            public void noData(AuthOwnerResponse msg) {

            }
        });
    }


    /**
     *
     * @param housingId  小区id
     * @param name   房产证人姓名
     * @param phoneNum  房产证人电话
     * @param userId    用户id
     * @param periodId  期id
     * @param unitId  单元id
     * @param buildingId 楼栋id
     * @param roomNum 房间号
     */
    public void applyKey(String housingId,String name,String phoneNum,String userId,String periodId,String unitId,String buildingId,String roomNum){
        // Takes the same eight values in the same order as authOwner, but calls a different model
        // method and reports through view.applyKey with a plain BaseResponse.
        httpModel.applyKey(  housingId, name , phoneNum ,userId,periodId,unitId,buildingId,roomNum,new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse basebean) {
                view.applyKey(basebean);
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
            public void noData(BaseResponse msg) {

            }
        });
    }



}
