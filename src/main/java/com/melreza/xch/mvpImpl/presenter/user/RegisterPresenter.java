/*
 * Drives the registration screen's network calls: registering an account, checking an identifier
 * and requesting an SMS code. Each method builds a JSON string from its inputs plus device fields
 * from DeviceUtil. It posts that string as the form field "data", with some values also sent as
 * separate form fields, and parses the reply into a response bean. The result goes to the view
 * together with the caller's requestTag. Callbacks are bound through RxLife to the activity given
 * at construction, so they run on the main thread and end with that activity's lifecycle.
 */
package com.melreza.xch.mvpImpl.presenter.user;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.user.AppRegisterResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.MD5Util;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * The constructor hands the view to the superclass, and the callbacks below reach it through the
 * inherited view field.
 */
public class RegisterPresenter extends BasePresenterImpl<RegisterContact.view> implements RegisterContact.presenter {

    /**
     * Serves both as the Context returned by getContext and as the lifecycle owner passed to
     * RxLife.asOnMain in every request.
     */
    private LifecycleBaseActivity mActivity;
    private ApiService apiService;

    public RegisterPresenter(RegisterContact.view view, LifecycleBaseActivity mActivity) {
        super(view);
        this.mActivity = mActivity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void appRegister(String identifier, String credntial, String type, String smsCode, String mobile
            , String invitCode, String requestTag) {
        // The endpoint is the configured base URL followed by the register path constant, both
        // taken from C.
        String url = C.getBaseUrl() +C.APP_REGISTER;
        KLog.d("APP_REGISTER url > " + url);
        // Everything added here is serialized once by getJsonParam into the string sent as the
        // "data" form field.
        HttpJsonParamUtil data = HttpJsonParamUtil.getInstance();
        data.addParam("identifier",identifier);
        data.addParam("credntial",credntial);
        data.addParam("type",type);
        data.addParam("mobile",mobile);
        data.addParam("invitCode",invitCode);
        data.addParam("smsCode",smsCode);
        data.addParam("type", DeviceUtil.getDeviceType());
        data.addParam("version", DeviceUtil.getSystemVersion());
        data.addParam("czly", DeviceUtil.getLoginType());

        String param = data.getJsonParam();
        // Only the identifier is logged here, not the credential or the rest of the JSON.
        KLog.d("APP_REGISTER", "data: > identifier=" + identifier);

        // The values inside "data" are repeated as individual form fields, so a change to one
        // parameter list needs the same change in the other.
        RxHttp
                .postForm(url)
                .add("data",param)
                .add("identifier",identifier)
                .add("credntial",credntial)
                .add("type",type)
                .add("mobile",mobile)
                .add("invitCode",invitCode)
                .add("smsCode",smsCode)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(AppRegisterResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(s -> {
                    // A null parsed body is reported like a failure, through errorData with a
                    // fixed retry message and the same requestTag, so the view can tell which
                    // request it belongs to.
                    if (s != null) {
                        view.appRegister(s,requestTag);
                    } else {
                        view.errorData("网络访问失败,请重试!",requestTag);
                    }
                }, (ErrorInfo info) -> {
                    // Errors are logged with their code and message and shown through info.show.
                    // They are then forwarded to the view with info's message rather than the
                    // fixed text.
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                    view.errorData(info.getErrorMsg(), requestTag);
                });
    }

    @Override
    public void appRegisterQuery(String identifier, String requestTag) {
        // Posts only the identifier plus device fields, and the parsed BaseResponse is passed to
        // view.appRegisterQuery as it is.
        String url = C.getBaseUrl() +C.APP_REGISTER_CHECK;
        KLog.d("APP_REGISTER_CHECK url > " + url);
        HttpJsonParamUtil data = HttpJsonParamUtil.getInstance();
        data.addParam("identifier",identifier);
        data.addParam("type", DeviceUtil.getDeviceType());
        data.addParam("version", DeviceUtil.getSystemVersion());
        data.addParam("czly", DeviceUtil.getLoginType());

        String param = data.getJsonParam();
        KLog.d("APP_REGISTER_CHECK", "data: >" + param);

        RxHttp
                .postForm(url)
                .add("data",param)
                .add("identifier",identifier)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(BaseResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(s -> {
                    if (s != null) {
                        view.appRegisterQuery(s,requestTag);
                    } else {
                        view.errorData("网络访问失败,请重试!",requestTag);
                    }
                }, (ErrorInfo info) -> {
                    // On this path the error is logged and shown, but errorData is not called, so
                    // the view gets no callback for a failed check.
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });
    }

    @Override
    public void sendIdentifyCode(String qTelephone, String requestTag) {
        String url = C.getBaseUrl() +C.APP_SEND_VERICODE;
        KLog.d("APP_SEND_VERICODE url > " + url);
        // This single millisecond value feeds both the MD5 token and the timeStamp field, so the
        // two stay equal only while they share this variable.
        long timeStamp = System.currentTimeMillis();
        String apiKey = "YOUR_API_KEY";
        // apiCode is the same endpoint path constant appended to the base URL above. The token
        // below is the MD5 of the plain concatenation: with apiKey "K", timeStamp 1234 and apiCode
        // "/p", the hashed string is "K1234/p".
        String apiCode = C.APP_SEND_VERICODE;

        // request signature: md5 of api key, timestamp and endpoint
        String token = MD5Util.getMd5Str(apiKey + timeStamp + apiCode);

        HttpJsonParamUtil data = HttpJsonParamUtil.getInstance();
        data.addParam("qTelephone", qTelephone);
        String param = data.getJsonParam();

        // The authentication fields travel as a second JSON string in the "authCondition" form
        // field, separate from "data". Unlike UserAuthPresenter's version, this one also carries
        // device type, system version and login type.
        HttpJsonParamUtil authCondition = HttpJsonParamUtil.getInstance();
        authCondition.addParam("apiKey", apiKey);
        authCondition.addParam("timeStamp", String.valueOf(timeStamp));
        authCondition.addParam("token", token);
        authCondition.addParam("type", DeviceUtil.getDeviceType());
        authCondition.addParam("version", DeviceUtil.getSystemVersion());
        authCondition.addParam("czly", DeviceUtil.getLoginType());
        String authParam = authCondition.getJsonParam();
        KLog.d("APP_SEND_VERICODE", "data: >" + param);

        // The device fields are also posted as plain form fields alongside the two JSON strings.
        RxHttp
                .postForm(url)
                .add("data", param)
                .add("authCondition", authParam)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(BaseResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(s -> {
                    if (s != null) {
                        view.sendIdentifyCode(s, requestTag);
                    } else {
                        view.errorData("网络访问失败,请重试!",requestTag);
                    }
                }, (ErrorInfo info) -> {
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                    view.errorData(info.getErrorMsg(), requestTag);
                });
    }
}
