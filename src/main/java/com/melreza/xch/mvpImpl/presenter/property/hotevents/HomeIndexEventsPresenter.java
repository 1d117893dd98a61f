/*
 * Presenter that fetches a page of hot events and single-event details over form POSTs and hands
 * the results to the view. Both methods add the same three DeviceUtil fields, parse the reply into
 * a response class, and deliver on the main thread, bound to mActivity through RxLife. Each
 * finishes with exactly one view call, chosen by the response code. getHotEvents also logs its six
 * query values as JSON before sending.
 */
package com.melreza.xch.mvpImpl.presenter.property.hotevents;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.homepage.hotactivity.HotEventInfoResponse;
import com.melreza.xch.bean.homepage.hotactivity.HotEventsResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class HomeIndexEventsPresenter extends BasePresenterImpl<HomeIndexEventsContact.view>
        implements HomeIndexEventsContact.presenter {
    private ApiService  apiService;
    /**
     * Supplies the Context, and the lifecycle that stops pending requests when the activity goes
     * away.
     */
    private LifecycleBaseActivity mActivity;

    public HomeIndexEventsPresenter(HomeIndexEventsContact.view view, LifecycleBaseActivity activity) {
        super(view);
        this.mActivity = activity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void getHotEvents(String userId,String housingId, String activityStatus, String actType,
                             String curPage, String itemsPerPage, String tag) {
        String url = C.getBaseUrl()+C.APP_HOT_EVENTS;
        KLog.d("APP_HOT_ACTIVITIES url > " + url);
        // This JSON is built only for the debug log; the request below adds the same six values
        // separately, so a field added here is not sent unless it is also added to the form.
        KLog.d("APP_HOT_ACTIVITIES data: >" + HttpJsonParamUtil.getInstance()
                .addParam("userId", userId)
                .addParam("housingId", housingId)
                .addParam("activityStatus", activityStatus)
                .addParam("actType", actType)
                .addParam("curPage", curPage)
                .addParam("itemsPerPage", itemsPerPage)
                .getJsonParam());

        // Paging values pass through unchanged; with curPage "2" and itemsPerPage "10" the form
        // carries exactly those strings, and no range check is done here.
        RxHttp.postForm(url)
                .add("userId",userId)
                .add("housingId",housingId)
                .add("activityStatus",activityStatus)
                .add("actType", actType)
                .add("curPage",curPage)
                .add("itemsPerPage",itemsPerPage)
                .add("type",DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(HotEventsResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    // Only an exact "200" reaches getHotEvents; every other non-null reply, "300"
                    // included, reports the server msg through errorData.
                    if (response != null && "200".equals(response.getCode())){
                        view.getHotEvents(response, tag);

                    } else if ("300".equals(response.getCode())) {
                        view.errorData(response.getMsg(), tag);
                    } else {
                        view.errorData(response == null ? "访问错误" : response.getMsg(),tag);

                    }
                }, (OnError) error -> {
                    // Transport or parse failures: the code and message go only to the log, and
                    // the view receives a fixed message with the same tag.
                    KLog.e("OnError", error.getErrorCode() + "/" + error.getErrorMsg());
                    view.errorData("请求失败,请稍后再试!", tag);
                });
    }

    @Override
    public void getHotEventInfo(String userId, String actId, String tag) {
        // Mirrors HomeIndexEventInfoPresenter.getHotEventInfo with the same endpoint, fields and
        // branching, so a change to that request needs making in both places.
        String url = C.getBaseUrl() + C.APP_GET_HOT_EVENT_INFO;
        KLog.d("APP_GET_HOT_EVENT_INFO url > " + url);

        RxHttp.postForm(url)
                .add("userId",userId)
                .add("actId",actId)
                .add("type",DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(HotEventInfoResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    if (response != null && "200".equals(response.getCode())){
                        view.getHotEventInfo(response, tag);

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
