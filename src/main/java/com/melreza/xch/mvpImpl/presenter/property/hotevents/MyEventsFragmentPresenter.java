/*
 * Presenter that loads the user's enrolled events page by page. getUserHotEvents posts the user
 * id, order status, paging values and device fields as a form, then parses the reply into
 * MyEnrolledResponse. RxLife delivers the reply on the main thread for as long as the fragment's
 * lifecycle allows. Code "200" reaches view.getUserHotEvents, any other code or a failure reaches
 * view.errorData, and tag goes back unchanged.
 */
package com.melreza.xch.mvpImpl.presenter.property.hotevents;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.homepage.hotactivity.MyEnrolledResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;

import rxhttp.wrapper.param.RxHttp;

public class MyEventsFragmentPresenter extends BasePresenterImpl<MyEventsFragmentContact.view>
        implements MyEventsFragmentContact.presenter{
    private ApiService apiService;
    private LifecycleBaseFragment mFragment;

    public MyEventsFragmentPresenter(MyEventsFragmentContact.view view, LifecycleBaseFragment fragment){
        super(view);
        this.mFragment = fragment;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mFragment.getContext();
    }

    @Override
    public void getUserHotEvents(String userId, String orderStatus, String curPage, String itemsPerPage, String tag) {
        String url = C.getBaseUrl() + C.APP_USER_HOT_EVENTS;
        KLog.d("APP_USER_HOT_EVENTS url > " + url);
        // Unlike the hot-events list, this form carries userId directly and has no JSON data
        // field.
        RxHttp.postForm(url).add("userId", userId)
                .add("orderStatus", orderStatus).add("curPage", curPage).add("itemsPerPage", itemsPerPage)
                .add("type", DeviceUtil.getDeviceType()).add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType()).asGsonFixedParser(MyEnrolledResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(myEnrolledResponse -> {
                    if(myEnrolledResponse != null && "200".equals(myEnrolledResponse.getCode())){
                        view.getUserHotEvents(myEnrolledResponse, tag);
                    } else if("300".equals(myEnrolledResponse.getCode())){
                        view.errorData(myEnrolledResponse.getMsg(), tag);
                    } else {
                        view.errorData(myEnrolledResponse == null ? "\u8bbf\u95ee\u9519\u8bef" : myEnrolledResponse.getMsg(), tag);
                    }
                }, (ErrorInfo error) -> {
                    KLog.e("OnError", error.getErrorCode() + "/" + error.getErrorMsg());
                    // Network or parse errors are logged with their code and message, and the view
                    // receives a fixed text.
                    view.errorData("\u8bf7\u6c42\u5931\u8d25,\u8bf7\u7a0d\u540e\u518d\u8bd5!", tag);
                });
    }
}
