/*
 * Drives the remote elevator call screen. It reads the user's elevator card configuration,
 * refreshes the card, loads the floors the card may reach, sends a remote call, lists and deletes
 * call records, and switches cards. Each public method forwards its strings unchanged to the
 * HttpModel method of the same name and handles the answer through an anonymous OnHttpListener.
 * Success goes to the matching view method, an error with a message goes to errorResult, and a
 * bare failure goes to error. The noData handlers are empty throughout. Apart from the view and
 * model set in the constructor, the presenter keeps no state between calls, so it imposes no call
 * order; the view decides the sequence.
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
import com.melreza.xch.view.elevator.view.ElevatorRemoteCallView;

public class ElevatorRemoteCallPresenter {
    /**
     * Built in the constructor and used by every request below; there is no setter, so it is never
     * swapped.
     */
    private  HttpModel httpModel;
    private ElevatorRemoteCallView view;

    public ElevatorRemoteCallPresenter(ElevatorRemoteCallView view){
        this.view =view;
        this.httpModel = new HttpModelImple ();
    }

    /**
     * 查询电梯卡片配置信息
     * @param communityId
     * @param userId
     * @param eleVator
     */
    public void queryEleCard(String communityId, String userId, String eleVator){
        // All seven requests follow this pattern; only the model method, its arguments and the
        // response type differ.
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

            // Empty, so a no-data answer for the card configuration leaves the view without any
            // callback.
            @Override
            public void noData(QueryElevatorCardResponse t) {

            }
        });

    }

    /**
     * 刷卡
     * @param eleVator
     * @param communityId
     */
    public void  freshEleCard(String eleVator, String communityId){
        httpModel.freshEleCard (eleVator, communityId, new OnHttpListener<BaseResponse> () {
            @Override
            public void onSuccess(BaseResponse t) {
                // freshEleCard, callElectric and modifyEleCard all return BaseResponse, so the
                // view tells them apart only by which of its methods is called.
                view.freshEleCard (t);
            }

            @Override
            public void noData(BaseResponse t) {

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
        // authCardNo is forwarded as the third argument, after the community and elevator
        // identifiers.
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

    /**
     * 远程呼叫电梯
     * @param trigType
     * @param trigUuid
     * @param communityId
     * @param eleVator
     */
    public void callElectric(String trigType,String trigUuid,String communityId,String eleVator,String destFloors,String carNo){
        // destFloors and carNo reach the model exactly as given, with no formatting or check here.
        // The caller must therefore supply them in whatever form the model expects.
        httpModel.callElectric (trigType, trigUuid, communityId, eleVator, destFloors,carNo, new OnHttpListener<BaseResponse> () {
            @Override
            public void onSuccess(BaseResponse t) {
                view.callElectric (t);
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
            public void noData(BaseResponse t) {

            }
        });

    }



    /**
     * 查询呼梯记录
     * @param communityId
     * @param eleVator
     * @param trigUuid
     */
    public void queryCallRecord(String communityId,String eleVator,String trigUuid,String pageSize){
        // pageSize is a String and is passed through as is; no paging arithmetic happens in this
        // class.
        httpModel.queryCallRecord (communityId, eleVator, trigUuid, pageSize, new OnHttpListener<ElevatorCallRecordResponse> () {
            @Override
            public void onSuccess(ElevatorCallRecordResponse t) {
                view.queryCallRecord (t);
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
            public void noData(ElevatorCallRecordResponse t) {

            }
        });

    }

    /**
     * 删除呼梯记录信息
     * @param communityId
     * @param eleVator
     * @param voucherId
     */
    public void removeCallRecord(String communityId,String eleVator,String voucherId){
        // voucherId selects the record to delete. Nothing here calls queryCallRecord afterwards,
        // so the view must reload the list itself if it wants the deletion shown.
        httpModel.removeCallRecord (communityId, eleVator, voucherId, new OnHttpListener<RemoveCallRecordResponse> () {
            @Override
            public void onSuccess(RemoveCallRecordResponse t) {
                view.removeCallRecord (t);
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
            public void noData(RemoveCallRecordResponse t) {

            }
        });

    }

    /**
     * 切换电梯卡的信息
     * @param cardNo
     * @param uuid
     * @param facUuid
     */
    public void modifyEleCard(String cardNo,String uuid,String facUuid){
        httpModel.modifyEleCard (cardNo, uuid, facUuid, new OnHttpListener<BaseResponse> () {
            @Override
            public void onSuccess(BaseResponse t) {
                // A successful card switch is reported to the view through modifyEleCard.
                view.modifyEleCard (t);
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
            public void noData(BaseResponse t) {

            }
        });

    }


}
