/*
 * Presenter for a fragment that lists hot events and shows one event's details. Each request
 * method posts a form to a URL built from C.getBaseUrl() plus an endpoint constant, parses the
 * reply into a response bean and hands it to the view. Replies arrive through RxLife bound to the
 * fragment, so callbacks run on the main thread and stop with the fragment's lifecycle. Server
 * code "200" goes to the matching success callback, and every other outcome goes to
 * view.errorData. The caller's tag is passed back untouched with each callback.
 */
package com.melreza.xch.mvpImpl.presenter.property.hotevents;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.homepage.hotactivity.HotEventInfoResponse;
import com.melreza.xch.bean.homepage.hotactivity.HotEventsResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class HotEventsFragmentPresenter extends BasePresenterImpl<HotEventsFragmentContact.view> implements HotEventsFragmentContact.presenter {
    private ApiService apiService;
    /**
     * Host fragment, which supplies both the Context and the lifecycle that RxLife binds each
     * request to.
     */
    private LifecycleBaseFragment mFragment;

    public HotEventsFragmentPresenter(HotEventsFragmentContact.view view, LifecycleBaseFragment fragment) {
        super(view);
        this.mFragment = fragment;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mFragment.getContext();
    }

    @Override
    public void getAppHotEvents(String userId, String housingId, String activityStatus, String actType,
                                String curPage, String itemsPerPage, String tag) {
        String url = C.getBaseUrl() + C.APP_HOT_EVENTS;
        KLog.d("APP_HOT_ACTIVITIES url > " + url);

        // Builds a JSON string of the query plus device type, system version and login type. Only
        // this JSON carries userId; the form fields added below repeat the other values but leave
        // out userId.
        String data = HttpJsonParamUtil.getInstance().addParam("userId", userId)
                .addParam("housingId", housingId).addParam("activityStatus", activityStatus)
                .addParam("actType", actType).addParam("curPage", curPage)
                .addParam("itemsPerPage", itemsPerPage).addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion()).addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_HOT_ACTIVITIES data: >" + data);
        RxHttp.postForm(url).add("data", data).add("housingId", housingId)
                .add("activityStatus", activityStatus).add("actType", actType)
                .add("curPage", curPage).add("itemsPerPage", itemsPerPage)
                .add("type", DeviceUtil.getDeviceType()).add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType()).asGsonFixedParser(HotEventsResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(hotEventsResponse -> {
                    // The code is compared as a string with the literal on the left, so a null
                    // code falls through to the error branches instead of throwing. For example,
                    // code "500" reaches the last branch and shows the server message.
                    if (hotEventsResponse != null && "200".equals(hotEventsResponse.getCode())) {
                        view.getAppHotEvents(hotEventsResponse, tag);
                    } else if ("300".equals(hotEventsResponse.getCode())) {
                        view.errorData(hotEventsResponse.getMsg(), tag);
                    } else {
                        // When the parsed reply is null, a fixed message replaces the server text.
                        view.errorData(hotEventsResponse == null ? "\u8bbf\u95ee\u9519\u8bef" : hotEventsResponse.getMsg(), tag);
                    }
                }, (ErrorInfo error) -> {
                    KLog.e("OnError", error.getErrorCode() + "/" + error.getErrorMsg());
                    // Transport or parse failures log the error code and message, then show one
                    // fixed message in place of the server's text.
                    view.errorData("\u8bf7\u6c42\u5931\u8d25,\u8bf7\u7a0d\u540e\u518d\u8bd5!", tag);
                });
    }

    @Override
    public void getAppHotEventInfo(String userId, String id, String tag) {
        String url = C.getBaseUrl() + C.APP_GET_HOT_EVENT_INFO;
        // Fetches one event's details by sending id as actId, along with the same device fields.
        // The reply is handled the same way as in getAppHotEvents.
        RxHttp.postForm(url).add("userId", userId).add("actId", id)
                .add("type", DeviceUtil.getDeviceType()).add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(HotEventInfoResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(hotEventInfoResponse -> {
                    if (hotEventInfoResponse != null && "200".equals(hotEventInfoResponse.getCode())) {
                        view.getAppHotEventInfo(hotEventInfoResponse, tag);
                    } else if ("300".equals(hotEventInfoResponse.getCode())) {
                        view.errorData(hotEventInfoResponse.getMsg(), tag);
                    } else {
                        view.errorData(hotEventInfoResponse == null ? "\u8bbf\u95ee\u9519\u8bef" : hotEventInfoResponse.getMsg(), tag);
                    }
                }, (ErrorInfo error) -> {
                    KLog.e("OnError", error.getErrorCode() + "/" + error.getErrorMsg());
                    view.errorData("\u8bf7\u6c42\u5931\u8d25,\u8bf7\u7a0d\u540e\u518d\u8bd5!", tag);
                });
    }
}
