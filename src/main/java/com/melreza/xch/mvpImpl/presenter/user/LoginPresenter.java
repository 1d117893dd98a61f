/*
 * Runs the login screen's network calls: login, the housing list for a user, bound-person info,
 * and setting a default housing. Every method sends its fields twice, once as a JSON string under
 * "data" and once as separate form fields. Each also adds device type, system version and login
 * source from DeviceUtil, then POSTs to the base URL plus an endpoint constant. Results come back
 * on the main thread, bound to the activity lifecycle through RxLife. Three of the four methods
 * pass a non-null response to the matching view callback with the tag; a null response goes to
 * errorData with a fixed message.
 */
package com.melreza.xch.mvpImpl.presenter.user;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.LoginResponse;
import com.melreza.xch.bean.user.QueryHousingResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;
import com.melreza.xch.utils.network.tool.HttpParamUtil;

import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

/**
 * 登录使用的Presenter
 */
public class LoginPresenter extends BasePresenterImpl<LoginContact.view> implements LoginContact.presenter {

    /**
     * This activity is the Context for getContext and the lifecycle owner for every request.
     */
    private LifecycleBaseActivity mActivity;
    private ApiService apiService;

    /**
     * 构造方法
     *
     * @param view     - 用来进行顶层界面通信
     * @param activity - 进行RxLifeCycle 或其他的生命周期管理
     */
    public LoginPresenter(LoginContact.view view, LifecycleBaseActivity activity) {
        super(view);
        mActivity = activity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void appLogin(String identifier, String credential, String tag) {
        String url = C.getBaseUrl() + C.APP_LOGIN;
        KLog.d("APP_LOGIN url > " + url);
        String data = HttpJsonParamUtil.getInstance()
                .addParam("identifier", identifier)
                .addParam("credntial", credential)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        // Only this request sets a timeout. If no response arrives within 5 seconds, the error
        // path below runs.
        RxHttp.postForm(url)
                .add("data", data)
                .add("identifier", identifier)
                .add("credntial", credential)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(LoginResponse.class)
                .timeout(5, TimeUnit.SECONDS)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    if (response != null) {
                        LoginPresenter.this.view.appLogin(response, tag);
                    } else {
                        LoginPresenter.this.view.errorData("网络访问失败,请重试!", tag);
                    }
                }, (OnError) info -> {
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    // Unlike the other methods here, info.show is not called. Every failure,
                    // timeouts included, reaches errorData with the fixed message rather than
                    // info's own message.
                    view.errorData("网络访问失败,请重试!", tag);
                });
    }

    @Override
    public void queryHousingByPersonRegist(String userId, String tag) {
        String url = C.getBaseUrl() + C.APP_USER_COMMUNITIES;
        KLog.d("APP_USER_COMMUNITIES url > " + url);
        String data = HttpJsonParamUtil.getInstance()
                .addParam("userId", userId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_USER_COMMUNITIES data: >" + data);
        RxHttp.postForm(url)
                .add("data", data)
                .add("userId", userId)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(QueryHousingResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    if (response != null) {
                        LoginPresenter.this.view.queryHousingByPersonRegist(response, tag);
                    } else {
                        LoginPresenter.this.view.errorData("网络访问失败,请重试!", tag);
                    }
                }, (OnError) info -> {
                    // Errors are only logged and shown, and errorData is not called, so the view
                    // gets no tag callback on failure.
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });
    }

    /**
     * @param userId 已登录成功的人员ID
     */
    @Override
    public void queryPersonByUuidYDD(String userId, String tag) {
        String url = C.getBaseUrl() + C.APP_BOUND_INFO;
        KLog.d("APP_BOUND_INFO url > " + url);
        // This JSON is built with HttpParamUtil rather than HttpJsonParamUtil. The contract names
        // the parameter uuId, but the value is sent under the key "userId".
        String data = HttpParamUtil.getInstance()
                .addParam("userId", userId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_BOUND_INFO data:>" + data);
        RxHttp.postForm(url)
                .add("data", data)
                .add("userId", userId)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(AppBoundPersonResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    if (response != null) {
                        LoginPresenter.this.view.queryPersonByUuidYDD(response, tag);
                    } else {
                        LoginPresenter.this.view.errorData("网络访问失败,请重试!", tag);
                    }
                }, (OnError) info -> {
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    // As in queryHousingByPersonRegist, a failure is only logged and shown, and
                    // errorData is not called.
                    info.show(info.getErrorMsg());
                });
    }

    /**
     * The response is parsed as AppBoundPersonResponse, and housingId is sent under both
     * "defaultHousing" and "housingId". Only a null response reaches the view, through errorData.
     */
    @Override
    public void setDefaultHousingYDD(String uuid, String identifier, String userId, String housingId, String type, String tag) {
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
                .asGsonFixedParser(AppBoundPersonResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    if (response != null) {

                    } else {
                        LoginPresenter.this.view.errorData("网络访问失败,请重试!", tag);
                    }
                }, (OnError) info -> {
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });
    }
}
