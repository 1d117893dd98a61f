/*
 * Handles the forgotten-password network calls. Each one is a form POST to the base URL plus an
 * endpoint constant, with its fields packed into a JSON string under the "data" form field; the
 * SMS-code request also attaches a signed "authCondition" JSON. Responses are parsed into bean
 * types, delivered on the main thread and bound to the activity's lifecycle through RxLife. They
 * are then passed to the view with the caller's tag unchanged. A null response turns into a fixed
 * network-failure message sent to errorData.
 */
package com.melreza.xch.mvpImpl.presenter.user;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.SetDefaultHousingResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.MD5Util;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class ForgetPwdPresenter extends BasePresenterImpl<ForgetPwdContact.view> implements ForgetPwdContact.presenter {
    private ApiService apiService;
    /**
     * The activity serves as the Context returned by getContext and as the lifecycle owner passed
     * to every RxLife.asOnMain call.
     */
    private LifecycleBaseActivity mActivity;

    /**
     * 构造方法
     *
     * @param view     - 用来进行顶层界面通信
     * @param activity - 进行RxLifeCycle 或其他的生命周期管理
     */
    public ForgetPwdPresenter(ForgetPwdContact.view view, LifecycleBaseActivity activity) {
        super(view);
        mActivity = activity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    /**
     * This method is not part of ForgetPwdContact.presenter. Each field is sent twice, once inside
     * the "data" JSON and once as its own form field, and housingId fills both "defaultHousing"
     * and "housingId".
     */
    public void setDefaultHousingYDD(String uuid, String identifier, String userId, String housingId, String type,String tag) {
        String url = C.getBaseUrl() + C.APP_SET_DEFAULT_COMMUNITY;
        KLog.d("APP_SET_DEFAULT_COMMUNITY url > " + url);
        String data = HttpJsonParamUtil.getInstance()
                .addParam("uuid", uuid)
                .addParam("defaultHousing", housingId)
                .addParam("identifier", identifier)
                .addParam("type", type)
                .addParam("userId", userId)
                .addParam("housingId", housingId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_SET_DEFAULT_COMMUNITY ", "data: >" + data);
        RxHttp.postForm(url)
                .add("data", data)
                .add("uuid", uuid)
                .add("defaultHousing", housingId)
                .add("identifier", identifier)
                .add("type", type)
                .add("userId", userId)
                .add("housingId", housingId)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(SetDefaultHousingResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    if (response != null) {

                    } else {
                        ForgetPwdPresenter.this.view.errorData("网络访问失败,请重试!",tag);
                    }
                }, (OnError) info -> {
                    // Failures here are logged and shown through info.show only, and errorData is
                    // not called for them.
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });
    }

    @Override
    public void sendIdentifyCode(String telephone,String tag) {
        String url = C.getBaseUrl() + C.APP_SEND_VERICODE;
        String timeStamp = String.valueOf(System.currentTimeMillis());
        // The token is the MD5 of the key string, the millisecond timestamp and the endpoint
        // constant, joined in that order. The same timeStamp string must be reused in
        // authCondition, so it is computed once above.
        String token = MD5Util.getMd5Str("YOUR_API_KEY" + timeStamp + C.APP_SEND_VERICODE);
        // The phone number travels only inside the "data" JSON, under the key "qTelephone".
        String data = HttpJsonParamUtil.getInstance()
                .addParam("qTelephone", telephone)
                .getJsonParam();
        // authCondition repeats the key and the exact timeStamp that went into the hash, next to
        // the token itself.
        String authCondition = HttpJsonParamUtil.getInstance()
                .addParam("apiKey","YOUR_API_KEY")
                .addParam("timeStamp",timeStamp)
                .addParam("token",token)
                .getJsonParam();
        KLog.d("APP_SEND_VERICODE", "data: >"+data);
        KLog.d("APP_SEND_VERICODE", "authCondition: >"+authCondition);
        RxHttp.postForm(url)
                .add("data", data)
                .add("authCondition", authCondition)
                .asGsonFixedParser(BaseResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    // The raw BaseResponse is handed over as is; the view must check its contents
                    // for success or failure.
                    if (response != null) {
                        ForgetPwdPresenter.this.view.sendIdentifyCode(response,tag);
                    } else {
                        ForgetPwdPresenter.this.view.errorData("网络访问失败,请重试!",tag);
                    }
                }, (OnError) info -> {
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                    // On error, the message is shown by info.show and also passed to errorData. So
                    // in this method the view gets a tag callback on both failure paths, a null
                    // response and an error.
                    ForgetPwdPresenter.this.view.errorData(info.getErrorMsg(),tag);
                });
    }

    @Override
    public void appModifyPassword(String identifier, String credential,String mobile, String smsCode,String type,String tag) {
        String url = C.getBaseUrl() + C.APP_MODIFY_LOGIN_PWD;
        // All fields go only inside the "data" JSON, and unlike sendIdentifyCode no authCondition
        // is attached.
        String data = HttpJsonParamUtil.getInstance()
                .addParam("identifier", identifier)
                .addParam("credntial", credential)
                .addParam("type", type)
                .addParam("smsCode", smsCode)
                .addParam("mobile", mobile)
                .getJsonParam();
        RxHttp.postForm(url)
                .add("data", data)
                .asGsonFixedParser(BaseResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    if (response != null) {
                        // The response is passed through without checks, so the view decides
                        // whether the password change succeeded.
                        ForgetPwdPresenter.this.view.appModifyPassword(response,tag);
                    } else {
                        ForgetPwdPresenter.this.view.errorData("网络访问失败,请重试!",tag);
                    }
                }, (OnError) info -> {
                    // Errors are logged and shown, but errorData is not called, so the view gets
                    // no tag callback when this request fails.
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });
    }
}
