/*
 * Serves the elevator settings screen with four requests: elevator details, card configuration,
 * floor transfer and authorised floors. Each method hands its arguments straight to the HttpModel
 * method of the same name. Success goes to the matching view method, an error message to
 * errorResult, and a failure without a message to error; noData goes nowhere. The view and model
 * are fixed at construction and shared by every request, and none of the requests depends on
 * another having run first within this class.
 */
package com.melreza.xch.presenter.elevator;

import com.melreza.xch.bean.elevator.ElevatorFloorCastResponse;
import com.melreza.xch.bean.elevator.QueryAuthorityFloorResponse;
import com.melreza.xch.bean.elevator.QueryElevatorByConditionResponse;
import com.melreza.xch.bean.elevator.QueryElevatorCardResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.elevator.view.SettingElevatorView;

public class SettingElevatorPresenter {
    /**
     * A separate HttpModelImple is constructed alongside the view and is only assigned in the
     * constructor.
     */
    private HttpModel httpModel;
    private SettingElevatorView view;

    public SettingElevatorPresenter(SettingElevatorView view){
        this.view = view;
        this.httpModel = new HttpModelImple ();
    }


    /**
     * 查询电梯信息回调
     * @param eleVator
     */
    public void queryElectricByCondition(String eleVator){
        // Only the elevator identifier is sent; the whole response object goes to the view
        // unchanged.
        httpModel.queryElectricByCondition (eleVator, new OnHttpListener<QueryElevatorByConditionResponse> () {
            @Override
            public void onSuccess(QueryElevatorByConditionResponse t) {
                view.queryElectricByCondition (t);
            }

            // Left empty, so a no-data answer gives the view no callback at all.
            @Override
            public void noData(QueryElevatorByConditionResponse t) {

            }

            @Override
            public void onError(String msg) {
                view.errorResult (msg);
            }

            @Override
            public void onFailure() {
                view.error ();
            }
        });
    }


    /**
     * 查询电梯卡片配置信息
     * @param communityId
     * @param userId
     * @param eleVator
     */
    public void queryEleCard(String communityId, String userId, String eleVator){
        httpModel.queryEleCard (communityId, userId, eleVator, new OnHttpListener<QueryElevatorCardResponse> () {
            @Override
            public void onSuccess(QueryElevatorCardResponse t) {
                view.queryEleCard (t);
            }

            @Override
            public void onError(String msg) {
                view.errorResult (msg);
            }

            @Override
            public void onFailure() {
                view.error ();
            }

            @Override
            public void noData(QueryElevatorCardResponse t) {

            }
        });

    }

    /**
     * 电梯转梯
     * @param elevatorId
     * @param targetFloorCode
     * @param userId
     * @param communityId
     */
    public void  eleFloorCast(String elevatorId,String targetFloorCode,String userId,String communityId){
        // elevatorId, targetFloorCode, userId and communityId are forwarded in that order. Because
        // all are Strings, a swapped argument compiles but sends the wrong value.
        httpModel.eleFloorCast (elevatorId, targetFloorCode, userId, communityId, new OnHttpListener<ElevatorFloorCastResponse> () {
            @Override
            public void onSuccess(ElevatorFloorCastResponse t) {
                view.eleFloorCast (t);
            }


            @Override
            public void noData(ElevatorFloorCastResponse t) {

            }

            @Override
            public void onError(String msg) {
                view.errorResult (msg);
            }

            @Override
            public void onFailure() {
                view.error ();
            }
        });
    }



    /**
     * 查询有权限楼栋
     * @param communityId
     * @param eLevator
     */
    public void queryAuthorityFloor(String  communityId,String eLevator,String authCardNo){
        // authCardNo is passed third, after communityId and eLevator, matching the model's
        // parameter order.
        httpModel.queryAuthorityFloor (communityId, eLevator,authCardNo, new OnHttpListener<QueryAuthorityFloorResponse> () {
            @Override
            public void onSuccess(QueryAuthorityFloorResponse t) {
                view.queryAuthorityFloor (t);
            }

            @Override
            public void onError(String msg) {
                view.errorResult (msg);
            }

            @Override
            public void onFailure() {
                view.error ();
            }

            @Override
            public void noData(QueryAuthorityFloorResponse t) {

            }
        });
    }




}
