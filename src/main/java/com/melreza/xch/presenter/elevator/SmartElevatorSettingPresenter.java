/*
 * Backs the smart elevator settings screen. It combines the card, call and record requests of the
 * remote call screen with elevator lookup, record insertion and a locally stored shake switch. The
 * network methods pass their strings to the HttpModel method of the same name with an anonymous
 * OnHttpListener. Failures go to errorResult or error on the view, and noData is ignored. Success
 * goes to the matching view method, except for modifyEleCard and insertRecord, whose success
 * handlers are empty. initShake is the only method that uses no network: it reads a value from
 * MMKV storage, turns it into a boolean, tells the view and returns it.
 */
package com.melreza.xch.presenter.elevator;

import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.elevator.ElevatorCallRecordResponse;
import com.melreza.xch.bean.elevator.InsertElevatorCallRecordResponse;
import com.melreza.xch.bean.elevator.QueryAuthorityFloorResponse;
import com.melreza.xch.bean.elevator.QueryElevatorByConditionResponse;
import com.melreza.xch.bean.elevator.QueryElevatorCardResponse;
import com.melreza.xch.bean.elevator.RemoveCallRecordResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import com.melreza.xch.view.elevator.view.SmartElevatorSettingView;

public class SmartElevatorSettingPresenter {
    private SmartElevatorSettingView view;
    /**
     * Built in the constructor, one per presenter, and used by every network method; initShake
     * reads storage directly instead.
     */
    private HttpModel httpModel;

    public SmartElevatorSettingPresenter(SmartElevatorSettingView view){
        this.view = view;
        this.httpModel = new HttpModelImple ();
    }


    /**
     * 刷卡
     * @param eleVator
     * @param communityId
     */
    public void  freshEleCard(String eleVator, String communityId){
        httpModel.freshEleCard (eleVator,communityId, new OnHttpListener<BaseResponse> () {
            @Override
            public void onSuccess(BaseResponse t) {
                // The BaseResponse from the card refresh is passed to the view untouched.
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
     * 查询电梯卡片配置信息
     * @param communityId
     * @param userId
     * @param eleVator
     */
    public void queryEleCard(String communityId, String userId, String eleVator){
        // userId sits between communityId and eleVator here, the same order the model method
        // takes.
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
     * 切换电梯卡的信息
     * @param cardNo
     * @param uuid
     * @param facUuid
     */
    public void modifyEleCard(String cardNo,String uuid,String facUuid){
        httpModel.modifyEleCard (cardNo, uuid, facUuid, new OnHttpListener<BaseResponse> () {
            // Empty: after a successful card switch the view hears nothing. Only errors and
            // failures from this request reach it.
            @Override
            public void onSuccess(BaseResponse t) {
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
     * 查询有权限楼栋
     * @param communityId
     * @param eLevator
     */
    public void queryAuthorityFloor(String  communityId,String eLevator,String authCardNo){
        httpModel.queryAuthorityFloor (communityId, eLevator,authCardNo, new OnHttpListener<QueryAuthorityFloorResponse> () {
            @Override
            public void onSuccess(QueryAuthorityFloorResponse t) {
                // The authorised-floor response goes to the view unchanged; any choice of floor
                // from it is made there.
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
        // destFloors and carNo are sent exactly as given, so the caller must format them for the
        // model.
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
        // pageSize is forwarded as a String, with no paging logic in this class.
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
        httpModel.removeCallRecord (communityId, eleVator, voucherId, new OnHttpListener<RemoveCallRecordResponse> () {
            @Override
            public void onSuccess(RemoveCallRecordResponse t) {
                // The list is not reloaded here after a deletion; the view must request it again
                // to show the change.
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
     * 查询电梯信息回调
     * @param eleVator
     */
    public void queryElectricByCondition(String eleVator){
        // Only the elevator identifier is sent, and the full response object is handed to the
        // view.
        httpModel.queryElectricByCondition (eleVator, new OnHttpListener<QueryElevatorByConditionResponse> () {
            @Override
            public void onSuccess(QueryElevatorByConditionResponse t) {
                view.queryElectricByCondition (t);
            }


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

    public void  insertRecord(String cardNo,String startTime,String status,String type,String floorStatus,String fromFloorNum,String toFloorNum,String deviceName,String deviceUnique,String userId,String communityId,String elevatorId){
        // Twelve String fields are forwarded positionally, so their order must match the model's
        // insertRecord; a swap still compiles.
        httpModel.insertRecord (cardNo,startTime,status,type,floorStatus,fromFloorNum,toFloorNum,deviceName,deviceUnique,userId, communityId, elevatorId, new OnHttpListener<InsertElevatorCallRecordResponse> () {
            // The success response is discarded and the view is not told. Callers of insertRecord
            // learn only of errors and failures.
            @Override
            public void onSuccess(InsertElevatorCallRecordResponse t) {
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


    /**
     * 位移抖动初始化自定义控件开关
     * @param shakeSwKey
     */
    public boolean  initShake(String shakeSwKey){
        //根据本地数据源中的键值来获取到上一次的存储状态
        String shakeSw = MmkvSpUtil.getMmkvSp ().decodeString (shakeSwKey);
        // Any non-null, non-empty stored string counts as on, whatever its text. A null or ""
        // value gives false, while "1" or even "0" gives true.
        boolean smartCallSw;
        // The null test comes first, so isEmpty is only called on a real string.
        if (shakeSw!=null && !shakeSw.isEmpty ()){
            smartCallSw=true;
        }else {
            smartCallSw =false;
        }
        // Debug log of the outcome, for example "initShake >>false" when nothing was stored.
        KLog.d ("initShake >>"+smartCallSw);
        // The view is updated before returning, so the switch shows the stored state even if the
        // caller ignores the return value.
        view.initShakeSw (smartCallSw);
        // Also returned, so the caller can act on the same state without reading storage again.
        return smartCallSw;
    }



}
