/*
 * Drives an ElevatorView through card, floor, calling and call record requests, each of which
 * becomes one call on a model created in the constructor. Every listener routes onError's message
 * to errorResult and onFailure to error(). Most methods also pass their typed success response to
 * the view method of the same name. The view and model fields are the only state, and no result is
 * kept between calls, so the view decides the order of requests and how responses relate to one
 * another.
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
import com.melreza.xch.view.elevator.view.ElevatorView;

/**
 * 描述: 电梯 叫梯
 */
public class ElevatorPresenter {
    /**
     * Assigned once in the constructor and read by each anonymous listener when its callback runs.
     */
    private ElevatorView view;
    /**
     * Shared by all nine request methods; it holds the only link to the back end.
     */
    private HttpModel httpModel;

    /**
     * The model is built here rather than passed in, so each ElevatorPresenter uses its own
     * HttpModelImple.
     */
    public ElevatorPresenter(ElevatorView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    // 刷新电梯权限
    public void freshEleCard(String userId, String eleEquipmentId) {
        // The second argument is named eleEquipmentId here but is passed in the same position as
        // elevatorID in the sibling presenters, and it reaches the model unchanged.
        httpModel.freshEleCard(userId, eleEquipmentId, new OnHttpListener<BaseResponse>() {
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

    /**
     * Forwards neighbourId, equipmentName and elevatorNO, and the card data goes to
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

    // 编辑电梯卡
    public void modifyEleCard(String neighbourId, String cardID, String elevatorID) {
        // Sends neighbourId, cardID and elevatorID in that order; errors reach the view through
        // errorResult and failures through error().
        httpModel.modifyEleCard(neighbourId, cardID, elevatorID, new OnHttpListener<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse response) {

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
        // The three IDs select the floor data returned, which is passed to
        // view.queryAuthorityFloor without filtering.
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

    // 搜索模式 搜索到设备叫梯
    public void callElectric(String userId, String neighbourId, String equipmentId, String code, String floor, String state) {
        // Six strings go to the model in this order: userId, neighbourId, equipmentId, code, floor
        // and state. This presenter gives none of them any meaning and hands the BaseResponse to
        // view.callElectric.
        httpModel.callElectric(userId, neighbourId, equipmentId, code, floor, state, new OnHttpListener<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse response) {
                view.callElectric(response);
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

    // 查询梯口呼梯记录
    public void queryCallRecord(String neighbourId, String communityID, String pageNo, String size) {
        // pageNo and size stay text; a request such as pageNo "1" with size "20" is sent as those
        // exact strings, with no parsing or limit applied here.
        httpModel.queryCallRecord(neighbourId, communityID, pageNo, size, new OnHttpListener<ElevatorCallRecordResponse>() {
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
        // Sends userId, communityId and recordId and hands the result to view.removeCallRecord; no
        // record list is reloaded afterwards by this method.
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
     * The single Condition string is forwarded as is, and matching elevators come back in
     * QueryElevatorByConditionResponse.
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
        // Twelve string values are forwarded in the order received, so callers must keep adjacent
        // pairs such as latitude and longitude, or totalcount and failcount, in place, because the
        // compiler cannot catch a swap.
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

    // 权限梯口控制 电梯叫梯
    public void eleFloorCast(String deviceId, String neighbourId, String cardID, String floorId) {
        // floorId is sent as given with the device, neighbour and card IDs, and the
        // ElevatorFloorCastResponse goes to view.eleFloorCast.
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
}
