/*
 * Presenter that posts userId and actId, plus DeviceUtil's type, version and czly, to fetch an
 * event's members. It passes the parsed reply to the view on the main thread, with the
 * subscription tied to mActivity's lifecycle through RxLife.
 */
package com.melreza.xch.mvpImpl.presenter.property.hotevents;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.homepage.hotactivity.HotEventMembersResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;

import rxhttp.wrapper.param.RxHttp;

public class HotEventMembersPresenter extends BasePresenterImpl<HotEventMembersContact.view>
        implements HotEventMembersContact.presenter {
    private ApiService  apiService;
    /**
     * The activity that serves both as the returned Context and as the lifecycle owner for the
     * request.
     */
    private LifecycleBaseActivity mActivity;

    public HotEventMembersPresenter(HotEventMembersContact.view view, LifecycleBaseActivity activity) {
        super(view);
        this.mActivity = activity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void getHotEventMembers(String userId, String actId, String tag) {
        String url = C.getBaseUrl() + C.APP_ACTIVITY_MEMBERS;
        // Each call builds and sends a new request; calling again while a reply is pending starts
        // a second, independent request.
        RxHttp.postForm(url)
                .add("userId",userId)
                .add("actId",actId)
                .add("type",DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(HotEventMembersResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    // An exact string match on "200" selects getHotEventMembers; "300" and other
                    // codes send the server msg to errorData.
                    if (response != null && "200".equals(response.getCode())){
                        view.getHotEventMembers(response, tag);

                    } else if ("300".equals(response.getCode())) {
                        view.errorData(response.getMsg(), tag);
                    } else {
                        view.errorData(response == null ? "访问错误" : response.getMsg(),tag);
                    }
                }, (OnError) error -> {
                    // Request or parse failure: the code and message are logged, then the view
                    // shows a fixed message under the same tag.
                    KLog.e("OnError", error.getErrorCode() + "/" + error.getErrorMsg());
                    view.errorData("请求失败,请稍后再试!", tag);
                });
    }
}
