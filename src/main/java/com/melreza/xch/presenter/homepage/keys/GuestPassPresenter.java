/*
 * Forwards door-card requests from the guest-pass screen to the HTTP model and routes each outcome
 * back to GuestPassView. Each public method makes one call on the HttpModelImple built in the
 * constructor and passes an anonymous OnHttpListener. A success goes to the view method of the
 * same name. Errors and failures go to shared error methods, and the sync request reports them
 * differently from the other three. The calls do not depend on one another, so they can run in any
 * order once the presenter exists.
 */
package com.melreza.xch.presenter.homepage.keys;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.bean.house.SyncDoorKeysBean;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.homepage.keys.view.GuestPassView;

/**
 * 房屋门卡管理
 */
public class GuestPassPresenter {

    /**
     * Created once in the constructor and shared by all four requests.
     */
    private HttpModel httpModel;
    /**
     * Holds the target for every callback, so replies that arrive later still reach this view.
     */
    private GuestPassView view;

    public GuestPassPresenter(GuestPassView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    // 同步门卡
    public void syncDoorKeys(SyncDoorKeysBean syncDoorKeysBean){
        // Sync reports problems through errorCode with code 100. The other methods use errorResult
        // and error, so the view has to handle both error paths.
        httpModel.syncDoorKeys(syncDoorKeysBean, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse res) {
                view.syncDoorKeys(res);
            }

            @Override
            public void onError(String msg) {
                view.errorCode(100, msg);
            }

            @Override
            public void onFailure() {
                // A failure carries no message, so a fixed text is supplied under the same code
                // 100 used for server errors.
                view.errorCode(100, "同步门卡发生错误");
            }

            // A no-data reply makes no view call at all.
            @Override
            public void noData(BaseResponse res) {
            }
        });
    }
    // 远程开门
    public void emoteUnlockApp(String token,String houseId, String keyId, String type){
        // The token, house, key id and type are passed through unchanged. The view learns the
        // outcome only through emoteUnlockApp, errorResult or error.
        httpModel.emoteUnlockApp(token,houseId, keyId, type, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                view.emoteUnlockApp(result);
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
            public void noData(BaseResponse result) {
            }
        });
    }
    // 获取门卡列表
    public void queryDoorkeys(String token,String houseId){
        // The view receives the whole QueryDoorkeysResponse and takes the list from it itself. An
        // empty reply routed to noData produces no view call.
        httpModel.queryDoorkeys(token,houseId, new OnHttpListener<QueryDoorkeysResponse>() {
            @Override
            public void onSuccess(QueryDoorkeysResponse result) {
                view.queryDoorkeys(result);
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
            public void noData(QueryDoorkeysResponse result) {
            }
        });
    }

    // 从服务器删除门卡
    public void delDoorKey(String keyId){
        // Unlike the other requests here, deletion sends only the key id and no token.
        httpModel.delDoorKey(keyId, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                view.delDoorKey(result);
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
            public void noData(BaseResponse result) {
            }
        });
    }
}
