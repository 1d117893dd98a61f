/*
 * Presenter that submits an event enrollment form and a prepay request, then reports each outcome
 * to the view. Each method posts its arguments plus device type, system version and czly from
 * DeviceUtil, and parses the body into its response class. It observes on the main thread, tied to
 * mActivity via RxLife. A reply with code "200" goes to the matching view method; other codes and
 * request failures go to errorData, always with the original tag.
 */
package com.melreza.xch.mvpImpl.presenter.property.hotevents;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.homepage.hotactivity.HotEnrollResponse;
import com.melreza.xch.bean.homepage.hotactivity.PrePayAppResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;

import rxhttp.wrapper.param.RxHttp;

public class HotEventEnrollPresenter extends BasePresenterImpl<HotEventEnrollContact.view>
        implements HotEventEnrollContact.presenter {
    private ApiService  apiService;
    /**
     * The activity passed in at construction; getContext returns it, and it is the lifecycle owner
     * for every request.
     */
    private LifecycleBaseActivity mActivity;

    public HotEventEnrollPresenter(HotEventEnrollContact.view view, LifecycleBaseActivity activity) {
        super(view);
        this.mActivity = activity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void applyAppActivity(String userId, String actId, String housingId,
                                 String enrollRealName, String enrollMobile,
                                 String adultCount, String childrenCount, String tag) {
        String url = C.getBaseUrl() + C.APP_USER_APPLY_ACTIVITY;
        KLog.d("APP_USER_APPLY_ACTIVITY url > : " + url);

        // Counts are posted as the strings given, for example adultCount "2" and childrenCount
        // "0"; nothing here checks that they are numeric or that name and mobile are present.
        RxHttp.postForm(url)
                .add("userId",userId)
                .add("actId",actId)
                .add("housingId",housingId)
                .add("enrollRealName",enrollRealName)
                .add("enrollMobile",enrollMobile)
                .add("adultCount",adultCount)
                .add("childrenCount",childrenCount)
                .add("type",DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(HotEnrollResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    // Success requires a non-null reply whose code is exactly the string "200"; a
                    // "300" reply and any other code both forward the server msg.
                    if (response != null && "200".equals(response.getCode())){
                        view.applyAppActivity(response, tag);

                    } else if ("300".equals(response.getCode())) {
                        view.errorData(response.getMsg(), tag);
                    } else {
                        view.errorData(response == null ? "访问错误" : response.getMsg(),tag);

                    }
                }, (OnError) error -> {
                    // Reached on network or parsing errors; the error code and text are logged,
                    // and the view is shown a fixed user message instead.
                    KLog.e("OnError", error.getErrorCode() + "/" + error.getErrorMsg());
                    view.errorData("请求失败,请稍后再试!", tag);
                });
    }

    @Override
    public void prePayAppActivity(String userId, String id, String tag) {
        // Unlike applyAppActivity, this method does not log the URL; its fields match the prepay
        // call in HomeIndexEventInfoPresenter.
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
