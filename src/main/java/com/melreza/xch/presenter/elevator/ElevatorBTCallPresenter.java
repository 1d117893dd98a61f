/*
 * Connects an ElevatorBTCallView to the elevator back end by turning each view request into one
 * HttpModel call and sending the outcome back to the view. Each public method builds an anonymous
 * OnHttpListener for its call. Its onSuccess hands the typed response to the view method of the
 * same name, its onError passes the message string to errorResult, and its onFailure calls the
 * argument-less error. The only shared state is the view and the model set up in the constructor,
 * and no results are kept between calls, so the methods can be called in any order.
 */
package com.melreza.xch.presenter.elevator;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.elevator.ElevatorCallRecordResponse;
import com.melreza.xch.bean.elevator.ElevatorFloorCastResponse;
import com.melreza.xch.bean.elevator.InsertElevatorCallRecordResponse;
import com.melreza.xch.bean.elevator.QueryAuthorityFloorResponse;
import com.melreza.xch.bean.elevator.QueryElevatorByConditionResponse;
import com.melreza.xch.bean.elevator.QueryElevatorCardResponse;
import com.melreza.xch.bean.elevator.RemoveCallRecordResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.elevator.view.ElevatorBTCallView;

/**
 * 描述: 电梯 呼梯
 */
public class ElevatorBTCallPresenter {
    /**
     * Set once by the constructor; each listener reads this field through the enclosing presenter
     * when its callback fires, so callbacks always reach the view given at construction.
     */
    private ElevatorBTCallView view;
    /**
     * Each presenter gets its own HttpModelImple, which every request method here reuses.
     */
    private HttpModel httpModel;

    /**
     * The view passed here receives every result and error, and the model is created here rather
     * than injected, so each instance talks to a fresh HttpModelImple.
     */
    public ElevatorBTCallPresenter(ElevatorBTCallView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    /**
     * Forwards the three lookup strings unchanged and passes the QueryElevatorCardResponse to
     * view.queryEleCard.
     */
    public void queryEleCard(String neighbourId, String equipmentName, String elevatorNO) {
        httpModel.queryEleCard(neighbourId, equipmentName, elevatorNO, new OnHttpListener<QueryElevatorCardResponse>() {
            @Override
            public void onSuccess(QueryElevatorCardResponse response) {
                view.queryEleCard(response);
            }

            // onError carries a message string and goes to errorResult, while onFailure carries
            // nothing and goes to error(), so the view can tell a reported error from a failed
            // request.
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
        // userId and elevatorID reach the model as given, and the BaseResponse is handed on
        // without being inspected here.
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
        // The device, neighbour and card IDs are forwarded together, and the floor data in
        // QueryAuthorityFloorResponse goes straight to view.queryAuthorityFloor.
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

    // 权限梯口控制 电梯叫梯
    public void eleFloorCast(String deviceId, String neighbourId, String cardID, String floorId) {
        // floorId is passed as given, and nothing here compares it with the floors returned by
        // queryAuthorityFloor before the call is sent.
        httpModel.eleFloorCast(deviceId, neighbourId, cardID, floorId, new OnHttpListener<ElevatorFloorCastResponse>() {
            @Override
            public void onSuccess(ElevatorFloorCastResponse response) {
                view.eleFloorCast(response);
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
            public void noData(ElevatorFloorCastResponse response) {

            }
        });
    }

    // 查询梯口呼梯记录
    public void queryCallRecord(String neigbbourId, String communityID, String pageNo, String size) {
        // Paging values stay strings and are not parsed or bounded here; for example, pageNo "2"
        // with size "10" reaches the model as exactly those two texts.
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
        // Only the deletion result reaches the view; this method does not call queryCallRecord
        // afterwards, so any reload of a shown list is left to the view.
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
     * Sends neighbourId, cardID and elevatorID in that order and hands the plain BaseResponse to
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

    /**
     * Condition is a single string handed to the model as is; the elevators that match come back
     * in QueryElevatorByConditionResponse for view.queryElectricByCondition.
     */
    public void queryElectricByCondition(String Condition) {
        httpModel.queryElectricByCondition(Condition, new OnHttpListener<QueryElevatorByConditionResponse>() {

            @Override
            public void onSuccess(QueryElevatorByConditionResponse response) {
                view.queryElectricByCondition(response);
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
            public void noData(QueryElevatorByConditionResponse response) {

            }
        });
    }

    //保存电梯呼梯记录
    public void insertRecord(String category, String latitude, String longitude, String operationuserid, String electricId,
                             String electricName, String type, String floor, String floorId, String communityId, String totalcount,
                             String failcount
                             ) {
        // All twelve values are strings forwarded in the order received, so swapping two
        // neighbours such as floor and floorId, or totalcount and failcount, still compiles;
        // counts like totalcount "3" and failcount "1" travel as text.
        httpModel.insertRecord(category, latitude, longitude, operationuserid, electricId,
                electricName, type, floor, floorId, communityId, totalcount,
                failcount, new OnHttpListener<InsertElevatorCallRecordResponse>() {
                    @Override
                    public void onSuccess(InsertElevatorCallRecordResponse response) {
                        view.insertRecord(response);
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
                    public void noData(InsertElevatorCallRecordResponse response) {

                    }
                });
    }
}
