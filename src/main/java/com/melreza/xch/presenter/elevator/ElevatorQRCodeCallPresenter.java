/*
 * Links an ElevatorQRCodeCallView to card, floor and call record requests, each forwarded once to
 * a model the presenter creates in its constructor. Each listener passes a success response to the
 * view method of the same name, an error message to errorResult and a failure to error(). Only the
 * view and the model are held, and no response is cached, so repeated calls always reach the back
 * end again.
 */
package com.melreza.xch.presenter.elevator;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.elevator.ElevatorCallRecordResponse;
import com.melreza.xch.bean.elevator.QueryAuthorityFloorResponse;
import com.melreza.xch.bean.elevator.QueryElevatorCardResponse;
import com.melreza.xch.bean.elevator.RemoveCallRecordResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.elevator.view.ElevatorQRCodeCallView;

/**
 * 描述: 电梯 呼梯
 */
public class ElevatorQRCodeCallPresenter {
    /**
     * Set once in the constructor; every listener callback reads it through the enclosing
     * presenter.
     */
    private ElevatorQRCodeCallView view;
    private HttpModel httpModel;

    /**
     * Builds the model here, so each presenter instance works with its own HttpModelImple.
     */
    public ElevatorQRCodeCallPresenter(ElevatorQRCodeCallView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    /**
     * Passes neighbourId, equipmentName and elevatorNO unchanged and delivers the card data to
     * view.queryEleCard.
     */
    public void queryEleCard(String neighbourId, String equipmentName, String elevatorNO) {
        httpModel.queryEleCard(neighbourId, equipmentName, elevatorNO, new OnHttpListener<QueryElevatorCardResponse>() {
            @Override
            public void onSuccess(QueryElevatorCardResponse response) {
                view.queryEleCard(response);
            }

            @Override
            public void onError(String error) {
                view.errorResult(error);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(QueryElevatorCardResponse response) {

            }
        });
    }

    // 刷新电梯权限
    public void freshEleCard(String userId, String elevatorID) {
        // userId and elevatorID go to the model as given, and the BaseResponse is handed on
        // without being checked here.
        httpModel.freshEleCard(userId, elevatorID, new OnHttpListener<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse response) {
                view.freshEleCard(response);
            }

            @Override
            public void onError(String error) {
                view.errorResult(error);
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

    // 权限梯口控制 查询楼层信息
    public void queryAuthorityFloor(String deviceID, String neighbourId, String cardID) {
        // The device, neighbour and card IDs are sent together, and the floor data reaches
        // view.queryAuthorityFloor without any filtering.
        httpModel.queryAuthorityFloor(deviceID, neighbourId, cardID, new OnHttpListener<QueryAuthorityFloorResponse>() {
            @Override
            public void onSuccess(QueryAuthorityFloorResponse response) {
                view.queryAuthorityFloor(response);
            }

            @Override
            public void onError(String error) {
                view.errorResult(error);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(QueryAuthorityFloorResponse response) {

            }
        });
    }

    // 查询梯口呼梯记录
    public void queryCallRecord(String neigbbourId, String communityID, String pageNo, String size) {
        // Paging stays textual; for instance pageNo "3" with size "15" arrives at the model as
        // exactly those strings.
        httpModel.queryCallRecord(neigbbourId, communityID, pageNo, size, new OnHttpListener<ElevatorCallRecordResponse>() {
            @Override
            public void onSuccess(ElevatorCallRecordResponse response) {
                view.queryCallRecord(response);
            }

            @Override
            public void onError(String error) {
                view.errorResult(error);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(ElevatorCallRecordResponse response) {

            }
        });
    }

    // 梯口呼梯 删除梯口呼梯记录
    public void removeCallRecord(String userId, String communityId, String recordId) {
        // The deletion result alone goes to the view, and no list reload is triggered from here.
        httpModel.removeCallRecord(userId, communityId, recordId, new OnHttpListener<RemoveCallRecordResponse>() {
            @Override
            public void onSuccess(RemoveCallRecordResponse response) {
                view.removeCallRecord(response);
            }

            @Override
            public void onError(String error) {
                view.errorResult(error);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(RemoveCallRecordResponse response) {

            }
        });
    }

    /**
     * Sends neighbourId, cardID and elevatorID in that order and passes the BaseResponse to
     * view.modifyEleCard.
     */
    public void modifyEleCard(String neighbourId, String cardID, String elevatorID) {
        httpModel.modifyEleCard(neighbourId, cardID, elevatorID, new OnHttpListener<BaseResponse>(){

            @Override
            public void onSuccess(BaseResponse response) {
                view.modifyEleCard(response);
            }

            @Override
            public void onError(String error) {
                view.errorResult(error);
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
