/*
 * Presenter that posts two form requests, event details and prepay, and routes each parsed reply
 * to the view on the main thread. Both methods build the form from their arguments plus three
 * DeviceUtil fields, parse the body into a response class, and bind the subscription to
 * mActivity's lifecycle through RxLife. Each ends with one view call: the success callback for
 * code "200", or errorData otherwise. The tag argument is passed back untouched, so one view can
 * match replies to calls.
 */
package com.melreza.xch.mvpImpl.presenter.property.hotevents;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.homepage.hotactivity.HotEventInfoResponse;
import com.melreza.xch.bean.homepage.hotactivity.PrePayAppResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;

import rxhttp.wrapper.param.RxHttp;

public class HomeIndexEventInfoPresenter extends BasePresenterImpl<HomeIndexEventInfoContact.view>
        implements HomeIndexEventInfoContact.presenter {
    private ApiService  apiService;
    /**
     * The activity given at construction; it is both the Context returned to callers and the
     * lifecycle owner that ends requests still in flight.
     */
    private LifecycleBaseActivity mActivity;

    public HomeIndexEventInfoPresenter(HomeIndexEventInfoContact.view view, LifecycleBaseActivity activity) {
        super(view);
        this.mActivity = activity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void getHotEventInfo(String userId, String actId, String tag) {
        String url = C.getBaseUrl() + C.APP_GET_HOT_EVENT_INFO;
        KLog.d("APP_GET_HOT_EVENT_INFO data > : " + url);

        // Form fields are sent as given, with no null or blank checks; type, version and czly are
        // read from DeviceUtil on every call.
        RxHttp.postForm(url)
                .add("userId",userId)
                .add("actId",actId)
                .add("type",DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(HotEventInfoResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    // Codes are compared as strings, so only an exact "200" counts as success; for
                    // example, "300" with msg m and "500" with msg m both end as errorData(m,
                    // tag).
                    if (response != null && "200".equals(response.getCode())){
                        view.getHotEventInfo(response, tag);

                    } else if ("300".equals(response.getCode())) {
                        view.errorData(response.getMsg(), tag);
                    } else {
                        view.errorData(response == null ? "访问错误" : response.getMsg(),tag);

                    }
                }, (OnError) error -> {
                    // Network and parse failures land here instead of in the first lambda; the
                    // code and message are only logged, and the view gets a fixed text.
                    KLog.e("OnError", error.getErrorCode() + "/" + error.getErrorMsg());
                    view.errorData("请求失败,请稍后再试!", tag);
                });
    }

    @Override
    public void prePayAppActivity(String userId, String id, String tag) {
        // Same flow as getHotEventInfo, but it posts id instead of actId and parses a
        // PrePayAppResponse.
        String url = C.getBaseUrl() + C.APP_PREPAY_ACTIVITY;
        RxHttp.postForm(url)
                .add("userId",userId)
                .add("id",id)
                .add("type",DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(PrePayAppResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    if (response != null && "200".equals(response.getCode())){
                        view.prePayAppActivity(response, tag);

                    } else if ("300".equals(response.getCode())) {
                        view.errorData(response.getMsg(), tag);
                    } else {
                        view.errorData(response == null ? "访问错误" : response.getMsg(),tag);
                    }
                }, (OnError) error -> {
                    KLog.e("OnError", error.getErrorCode() + "/" + error.getErrorMsg());
                    view.errorData("请求失败,请稍后再试!", tag);
                });
    }
}
