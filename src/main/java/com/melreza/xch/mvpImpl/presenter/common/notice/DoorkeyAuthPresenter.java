/*
 * Sends door-key authorization requests and reports their outcome to the view. getKeysAuths asks
 * for the authorization messages of a house and user, and authKey sends a status for one applicant
 * and house. Both post a form to C.getBaseUrl() plus an endpoint constant, parse the reply with
 * Gson, and hand it back on the main thread through RxLife, bound to the activity's lifecycle. The
 * caller's tag travels unchanged into every view callback.
 */
package com.melreza.xch.mvpImpl.presenter.common.notice;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.GetKeyAuthsResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class DoorkeyAuthPresenter extends BasePresenterImpl<DoorkeyAuthContact.view> implements DoorkeyAuthContact.presenter {

    private ApiService apiService;
    /**
     * Serves both as the Context returned by getContext and as the lifecycle owner that RxLife
     * ties each request to.
     */
    private LifecycleBaseActivity mActivity;

    public DoorkeyAuthPresenter(DoorkeyAuthContact.view view, LifecycleBaseActivity mActivity) {
        super(view);
        this.mActivity = mActivity;
        this.apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void authKey(String applyUserId, String houseId, String status, String tag) {
        String API_URL = C.getBaseUrl() + C.APP_AUTH_KEY;
        KLog.d("APP_AUTH_KEY url > " + API_URL);
        String paramsJson = HttpJsonParamUtil.getInstance()
                .addParam("applyUserId", applyUserId)
                .addParam("houseId", houseId)
                .addParam("status", status)
                .addParam("type", DeviceUtil.getPhoneModel())
                .addParam("version", DeviceUtil.getSystemVersion())
                .getJsonParam();
        KLog.d("APP_AUTH_KEY data:" + paramsJson);
        // The same values go out twice: once inside the JSON "data" field and once as plain form
        // fields, each time with the phone model and system version appended.
        RxHttp.postForm(API_URL)
                .add("data", paramsJson)
                .add("applyUserId", applyUserId)
                .add("houseId", houseId)
                .add("status", status)
                .add("type", DeviceUtil.getPhoneModel())
                .add("version", DeviceUtil.getSystemVersion())
                .asGsonFixedParser(BaseResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    // Success requires a non-null reply whose code is exactly the string "200". A
                    // reply with any other code, such as "500", goes to errorData with the
                    // server's own message, and a null reply goes there with a fixed fallback
                    // text.
                    if (response != null && "200".equals(response.getCode())) {
                        view.authKey(response, tag);
                    } else {
                        view.errorData(response == null ? "授权失败" : response.getMsg(), tag);
                    }
                }, (OnError) info -> {
                    // Transport or parse failures skip the view entirely: they are logged and
                    // shown through info.show, so view.errorData is called only for replies that
                    // arrived.
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });
    }

    @Override
    public void getKeysAuths(String housingId, String userId, String tag) {
        String API_URL = C.getBaseUrl() + C.APP_AUTH_KEY_MESSAGES_NEW;
        KLog.d("APP_AUTH_KEY_MESSAGES_NEW url > " + API_URL);
        String paramsJson = HttpJsonParamUtil.getInstance()
                .addParam("housingId", housingId)
                .addParam("userId", userId)
                .addParam("type", DeviceUtil.getPhoneModel())
                .addParam("version", DeviceUtil.getSystemVersion())
                .getJsonParam();
        KLog.d("APP_AUTH_KEY_MESSAGES_NEW data >" + paramsJson);
        RxHttp.postForm(API_URL)
                .add("data", paramsJson)
                .add("housingId", housingId)
                .add("userId", userId)
                .add("type", DeviceUtil.getPhoneModel())
                .add("version", DeviceUtil.getSystemVersion())
                .asGsonFixedParser(GetKeyAuthsResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    // Same rule as authKey: code "200" delivers the GetKeyAuthsResponse. Otherwise
                    // errorData gets the server message, or the fixed fallback text when the reply
                    // is null.
                    if (response != null && "200".equals(response.getCode())) {
                        view.getKeysAuths(response, tag);
                    } else {
                        view.errorData(response == null ? "获取门卡申请失败" : response.getMsg(), tag);
                    }
                }, (OnError) info -> {
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });
    }
}
