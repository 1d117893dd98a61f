/*
 * Presenter for an activity that shows one of the user's event enrollments and can cancel it. Both
 * methods post the user id, record id and device fields as a form to their endpoint and parse the
 * reply. They observe the reply through RxLife bound to the activity, so callbacks land on the
 * main thread. A "200" code calls the matching view method, any other code or a request failure
 * calls view.errorData, and the tag goes back unchanged.
 */
package com.melreza.xch.mvpImpl.presenter.property.hotevents;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.hotactivity.MyHotEventInfoResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;

import rxhttp.wrapper.param.RxHttp;

public class MyHotEventInfoPresenter extends BasePresenterImpl<MyHotEventInfoContact.view>
        implements MyHotEventInfoContact.presenter {
    private ApiService apiService;
    /**
     * Host activity. It is both the Context returned by getContext and the lifecycle owner each
     * request binds to.
     */
    private LifecycleBaseActivity mActivity;

    public MyHotEventInfoPresenter(MyHotEventInfoContact.view view, LifecycleBaseActivity activity){
        super(view);
        this.mActivity = activity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void getMyEventInfo(String userId, String id, String tag) {
        String url = C.getBaseUrl() + C.APP_MY_EVENT_INFO;
        KLog.d("APP_MY_EVENT_INFO data > : " + url);
        // Sends the record as id, not as actId the way the hot-event detail request does.
        RxHttp.postForm(url).add("userId", userId).add("id", id)
                .add("type", DeviceUtil.getDeviceType()).add("version", DeviceUtil.getSystemVersion())
        .add("czly", DeviceUtil.getLoginType()).asGsonFixedParser(MyHotEventInfoResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(myHotEventInfoResponse -> {
                    if(myHotEventInfoResponse != null && "200".equals(myHotEventInfoResponse.getCode())){
                        view.getMyEventInfo(myHotEventInfoResponse, tag);
                    } else if("300".equals(myHotEventInfoResponse.getCode())){
                        view.errorData(myHotEventInfoResponse.getMsg(), tag);
                    } else {
                        view.errorData(myHotEventInfoResponse == null ? "\u8bbf\u95ee\u9519\u8bef" : myHotEventInfoResponse.getMsg(), tag);
                    }
                }, (ErrorInfo error) -> {
                    KLog.e("OnError", error.getErrorCode() + "/" + error.getErrorMsg());
                    view.errorData("\u8bf7\u6c42\u5931\u8d25,\u8bf7\u7a0d\u540e\u518d\u8bd5!", tag);
                });
    }

    @Override
    public void cancelMyEvent(String userId, String id, String tag) {
        String url = C.getBaseUrl() + C.APP_USER_CANCEL_APPLY;
        KLog.d("APP_USER_CANCEL_APPLY data > : " + url);
        // Cancel posts the same fields as the detail request, but to a different endpoint. Its
        // reply is parsed as a plain BaseResponse, which is handed whole to view.cancelMyEvent on
        // "200".
        RxHttp.postForm(url).add("userId", userId).add("id", id)
                .add("type", DeviceUtil.getDeviceType()).add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType()).asGsonFixedParser(BaseResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(baseResponse -> {
                    if(baseResponse != null && "200".equals(baseResponse.getCode())){
                        view.cancelMyEvent(baseResponse, tag);
                    } else if("300".equals(baseResponse.getCode())){
                        view.errorData(baseResponse.getMsg(), tag);
                    } else {
                        // For example, code "401" lands here and shows the server's message; a
                        // null reply shows a fixed text instead.
                        view.errorData(baseResponse == null ? "\u8bbf\u95ee\u9519\u8bef" : baseResponse.getMsg(), tag);
                    }
                }, (ErrorInfo error) -> {
                    KLog.e("OnError", error.getErrorCode() + "/" + error.getErrorMsg());
                    // Failures of the request itself log the error code and message before showing
                    // a fixed text.
                    view.errorData("\u8bf7\u6c42\u5931\u8d25,\u8bf7\u7a0d\u540e\u518d\u8bd5!", tag);
                });
    }
}
