/*
 * Runs the user-authentication screen's requests: sending an SMS code, listing housing for a user,
 * binding a person and setting a default housing. Each method serializes its arguments with
 * HttpJsonParamUtil, posts the JSON as the "data" form field to an endpoint built from C, and
 * parses the reply with asGsonFixedParser. It then reports to the view with the caller's
 * requestTag. The activity passed in supplies both the Context and the RxLife lifecycle, so
 * callbacks arrive on the main thread and end with it. No state is kept between calls apart from
 * the view and the activity.
 */
package com.melreza.xch.mvpImpl.presenter.user;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.SetDefaultHousingResponse;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.QueryHousingResponse;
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

public class UserAuthPresenter extends BasePresenterImpl<UserAuthContact.view> implements UserAuthContact.presenter {

    /**
     * Serves both as the Context returned by getContext and as the lifecycle owner for
     * RxLife.asOnMain in each request.
     */
    private LifecycleBaseActivity mActivity;
    private ApiService apiService;

    public UserAuthPresenter(UserAuthContact.view view, LifecycleBaseActivity mActivity) {
        super(view);
        this.mActivity = mActivity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void sendIdentifyCode(String qTelephone, String requestTag) {
        String url = C.getBaseUrl() +C.APP_SEND_VERICODE;

        // The token is md5(apiKey + timeStamp + apiCode): with "K", 1234 and "/p", the hashed
        // string is "K1234/p". This same timeStamp value is also sent in authCondition.
        long timeStamp = System.currentTimeMillis();
        String apiKey = "YOUR_API_KEY";
        String apiCode = C.APP_SEND_VERICODE;

        // request signature: md5 of api key, timestamp and endpoint
        String token = MD5Util.getMd5Str(apiKey + timeStamp + apiCode);

        HttpJsonParamUtil data = HttpJsonParamUtil.getInstance();
        data.addParam("qTelephone", qTelephone);
        String param = data.getJsonParam();

        // Unlike RegisterPresenter.sendIdentifyCode, authCondition here carries only apiKey,
        // timeStamp and token, and no device fields are posted.
        HttpJsonParamUtil authCondition = HttpJsonParamUtil.getInstance();
        authCondition.addParam("apiKey", apiKey);
        authCondition.addParam("timeStamp", String.valueOf(timeStamp));
        authCondition.addParam("token", token);
        String authParam = authCondition.getJsonParam();
        KLog.d("APP_SEND_VERICODE", "data: >" + param);

        RxHttp
                .postForm(url)
                .add("data", param)
                .add("authCondition", authParam)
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
                    // The view receives the fixed retry message, while info's own message appears
                    // only through info.show.
                    view.errorData("网络访问失败,请重试!",requestTag);
                });
    }

    @Override
    public void queryHousingByPersonRegist(String userId, String requestTag) {
        String url = C.getBaseUrl() +C.APP_USER_COMMUNITIES;
        KLog.d("APP_USER_COMMUNITIES url > " + url);

        HttpJsonParamUtil data = HttpJsonParamUtil.getInstance();
        // Only userId goes into the JSON, and no device fields or extra form fields are posted for
        // this query.
        data.addParam("userId", userId);

        String param = data.getJsonParam();
        KLog.d("APP_USER_COMMUNITIES ", "data: >" + param);

        RxHttp
                .postForm(url)
                .add("data", param)
                .asGsonFixedParser(QueryHousingResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(s -> {
                    if (s != null) {
                        view.queryHousingByPersonRegist(s, requestTag);
                    } else {
                        view.errorData("网络访问失败,请重试!",requestTag);
                    }
                }, (ErrorInfo info) -> {
                    // Failures are logged and shown but not passed to errorData, so the view gets
                    // no callback for them.
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });
    }

    @Override
    public void appBoundPersonRegist(String uuid, String smsCode, String mobile, String realName, String type, String version, String requestTag) {
        String url = C.getBaseUrl() +C.APP_BOUND_AUTH;
        KLog.d("APP_BOUND_AUTH url > " + url);

        HttpJsonParamUtil data = HttpJsonParamUtil.getInstance();
        data.addParam("uuid", uuid);
        data.addParam("smsCode", smsCode);
        data.addParam("mobile", mobile);
        data.addParam("realName", realName);
        data.addParam("type", type);
        // Here type and version come from the caller, not from DeviceUtil as in the other
        // requests.
        data.addParam("version", version);

        String param = data.getJsonParam();
        KLog.d("APP_BOUND_AUTH ", "data: >" + param);

        RxHttp
                .postForm(url)
                .add("data", param)
                .asGsonFixedParser(AppBoundPersonResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(s -> {
                    // There are three outcomes. Code "200" goes to appBoundPersonRegist. Any other
                    // parsed reply, such as code "500" with msg "x", becomes errorData("x",
                    // requestTag). A null reply gets fixed text. Because the check is
                    // "200".equals(...), a null code falls into the second branch instead of
                    // throwing.
                    if (s != null && "200".equals(s.getCode())) {
                        view.appBoundPersonRegist(s, requestTag);
                    } else if(s != null) {
                        view.errorData(s.getMsg(), requestTag);
                    }else {
                        view.errorData("请求失败,请重试!",requestTag);
                    }
                }, (ErrorInfo info) -> {
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                    // Transport and parse errors always reach the view as the fixed retry message,
                    // whatever info holds.
                    view.errorData("网络访问失败,请重试!",requestTag);
                });
    }

    @Override
    public void setDefaultHousingYDD(String uuid, String identifier, String userId, String housingId, String type, String realName) {
        String url = C.getBaseUrl() +C.APP_SET_DEFAULT_COMMUNITY;
        KLog.d("APP_SET_DEFAULT_COMMUNITY url > " + url);

        HttpJsonParamUtil data = HttpJsonParamUtil.getInstance();
        data.addParam("uuid", uuid);
        // housingId fills both the defaultHousing and housingId keys.
        data.addParam("defaultHousing", housingId);
        data.addParam("identifier", identifier);
        data.addParam("type", type);
        data.addParam("userId", userId);
        data.addParam("housingId", housingId);
        data.addParam("type", DeviceUtil.getDeviceType());
        data.addParam("version", DeviceUtil.getSystemVersion());
        data.addParam("czly", DeviceUtil.getLoginType());
        String param = data.getJsonParam();
        KLog.d("APP_SET_DEFAULT_COMMUNITY ", "data: >" + param);
        // The device fields are repeated as plain form fields beside "data".
        RxHttp
                .postForm(url)
                .add("data",param)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(SetDefaultHousingResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(s -> {
                }, (ErrorInfo info) -> {
                    // Only errors produce visible output here, logged and shown through ErrorInfo,
                    // and the contract gives this call no view method to report to.
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });

    }


}
