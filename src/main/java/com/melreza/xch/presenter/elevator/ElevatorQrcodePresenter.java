/*
 * Sends three elevator requests over the network and passes each result back to the screen's view.
 * Every method forwards its arguments unchanged to the HttpModel method of the same name, together
 * with an anonymous OnHttpListener. A success response goes to the view method with that name, an
 * error message goes to errorResult, and a failure with no message goes to error. The noData
 * handler is empty, so a result routed there produces no call on the view. The view and the model
 * are set once in the constructor and shared by all three requests.
 */
package com.melreza.xch.presenter.elevator;

import com.melreza.xch.bean.elevator.ElevatorFloorCastResponse;
import com.melreza.xch.bean.elevator.InsertElevatorCallRecordResponse;
import com.melreza.xch.bean.elevator.QueryElevatorByConditionResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.elevator.view.ElevatorQrcodeView;

public class ElevatorQrcodePresenter {
    /**
     * Each presenter builds its own HttpModelImple in the constructor rather than receiving one
     * from outside.
     */
    private HttpModel httpModel;
    private ElevatorQrcodeView view;

    public ElevatorQrcodePresenter(ElevatorQrcodeView view){
        this.view = view;
        this.httpModel = new HttpModelImple ();
    }

    /**
     * 查询电梯信息回调
     * @param eleVator
     */
    public void queryElectricByCondition(String eleVator){
        httpModel.queryElectricByCondition (eleVator, new OnHttpListener<QueryElevatorByConditionResponse> () {
            @Override
            public void onSuccess(QueryElevatorByConditionResponse t) {
                // The response object is passed on unchanged; this class does not check its
                // contents.
                view.queryElectricByCondition (t);
            }


            // Left empty, so a result the model reports as no data gives the view neither a result
            // nor an error.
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
     * 电梯转梯
     * @param elevatorId
     * @param targetFloorCode
     * @param userId
     * @param communityId
     */
    public void  eleFloorCast(String elevatorId,String targetFloorCode,String userId,String communityId){
        // The four identifiers go to the model in this order. Because all of them are Strings,
        // swapping two still compiles but sends the wrong values.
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
     * Twelve String fields are forwarded positionally, so their order here must match the model's
     * insertRecord exactly. A swap would compile without complaint.
     */
    public void  insertRecord(String cardNo,String startTime,String status,String type,String floorStatus,String fromFloorNum,String toFloorNum,String deviceName,String deviceUnique,String userId,String communityId,String elevatorId){
        httpModel.insertRecord (cardNo,startTime,status,type,floorStatus,fromFloorNum,toFloorNum,deviceName,deviceUnique,userId, communityId, elevatorId, new OnHttpListener<InsertElevatorCallRecordResponse> () {
            @Override
            public void onSuccess(InsertElevatorCallRecordResponse t) {
                // The view receives the InsertElevatorCallRecordResponse as is.
                view.insertRecord (t);
            }

            @Override
            public void noData(InsertElevatorCallRecordResponse t) {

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





}
