/*
 * Handles the door-key screen: it queries a user's keys for a housing, deletes a key, runs the
 * emoteUnlockApp request and pre-claims a red packet, sending each reply to a HouseKeysView. Error
 * and failure callbacks are guarded by checkContext, so they reach the view only while the view
 * and its context exist. Every error is also written to KLog. Success callbacks are delivered
 * without that guard. preGetRedPacket differs from the rest: its errors are only logged and never
 * reach the view.
 */
package com.melreza.xch.presenter.myhome;

import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.bean.redpacket.PreGetRedPacketResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.presenter.basepresenter.BasePresenter;
import com.melreza.xch.view.house.view.HouseKeysView;

public class HouseKeysPresenter implements BasePresenter{
    private HttpModel httpModel;
    private HouseKeysView view;

    public HouseKeysPresenter(HouseKeysView view) {
        this.view=view;
        this.httpModel=new HttpModelImple();
    }

    /**
     * 远程开锁
     */

    public void  emoteUnlockApp(String doorControlId,String doorControlId1,String doorControlId2,String userId){
        // doorControlId, doorControlId1 and doorControlId2 are passed to the model in this order,
        // with userId last; callers must keep the same order.
        httpModel.emoteUnlockApp(doorControlId,doorControlId1
                ,doorControlId2,userId,new OnHttpListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse basebean) {
                        // Unlike the error paths, this call is not wrapped in checkContext.
                        view.emoteUnlockApp(basebean);

                    }

                    @Override
                    public void onError(String msg) {
                        // checkContext keeps the error from reaching a view whose context is gone;
                        // the log line below runs either way.
                        if (checkContext()) {
                            view.errorResult(msg);
                        }
                        KLog.d("error >"+msg);
                    }

                    @Override
                    public void onFailure() {
                        if (checkContext()) {
                            view.error();
                        }
                        KLog.d("error >");
                    }

                    @Override
                    public void noData(BaseResponse msg) {

                    }
                });
    };


    /**
     * 查询钥匙
     */
    public void queryDoorkeys(String housingId,String userId){
        // A no-data reply logs nothing and calls no view method.
        httpModel.queryDoorkeys(housingId,userId, new OnHttpListener<QueryDoorkeysResponse>() {
            @Override
            public void onSuccess(QueryDoorkeysResponse basebean) {
                view.queryDoorkeys(basebean);
            }

            @Override
            public void onError(String msg) {
                if (checkContext()) {
                    view.errorResult(msg);
                }
                KLog.d("error >"+msg);
            }

            @Override
            public void onFailure() {
                if (checkContext()) {
                    view.error();
                }
                KLog.d("error >");
            }

            @Override
            public void noData(QueryDoorkeysResponse msg) {

            }
        });
    }


    /**
     * 删除开锁钥匙
     */
    public void delDoorKey(String doorControlId){
        httpModel.delDoorKey(doorControlId, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse basebean) {
                view.delDoorKey(basebean);
            }

            @Override
            public void onError(String msg) {
                if (checkContext()) {
                    view.errorResult(msg);
                }
                KLog.d("error >"+msg);
            }

            @Override
            public void onFailure() {
                if (checkContext()) {
                    view.error();
                }
                KLog.d("error >");
            }

            @Override
            public void noData(BaseResponse msg) {

            }
        });
    }


    /**
     * 预领红包
     * @param housingId
     * @param userId
     */
    public void preGetRedPacket(String housingId,String userId){
        httpModel.preGetRedPacket(housingId,userId, new OnHttpListener<PreGetRedPacketResponse>() {
            @Override
            public void onSuccess(PreGetRedPacketResponse basebean) {
                view.preGetRedPacket(basebean);
            }

            // Errors here are only logged, and the view gets no error callback, so a failed
            // pre-claim shows nothing on screen.
            @Override
            public void onError(String msg) {


                KLog.d("error >"+msg);
            }

            @Override
            public void onFailure() {

                KLog.d("error >");
            }

            @Override
            public void noData(PreGetRedPacketResponse msg) {

            }
        });
    }


    /**
     * Returns true only when a view is set and its getContext() is non-null; for example, it
     * returns false once getContext() returns null.
     */
    @Override
    public boolean checkContext() {
        return view != null&&view.getContext() != null;
    }
}
