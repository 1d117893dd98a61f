/*
 * Checks for an app update by posting device details to the update endpoint and routing the parsed
 * reply to the view. getUpdate builds the request, and RxLife binds the subscription to
 * mActivity's lifecycle and delivers results on the main thread. The tag passes through unchanged
 * so the view can tell calls apart. A code of "200" counts as success and any other reply goes to
 * errorData, while transport or parse failures are logged and passed to ErrorInfo.show without
 * reaching the view.
 */
package com.melreza.xch.mvpImpl.presenter.mine.setting;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.mine.UpdateResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class AboutUsPresenter extends BasePresenterImpl<AboutUsContact.view> implements AboutUsContact.presenter{


    private LifecycleBaseActivity mActivity;
    private ApiService apiService;


    public AboutUsPresenter(AboutUsContact.view view, LifecycleBaseActivity mActivity) {
        super(view);
        this.mActivity = mActivity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }


    @Override
    public void getUpdate(final String tag) {
        final String url = C.getBaseUrl() + C.APP_CHECK_UPDATE;
        new Throwable().getStackTrace()[1].getMethodName();
        KLog.d("APP_CHECK_UPDATE url > : " + url);
        // The same fields are sent twice: packed as one JSON string under data and again as
        // separate form fields.
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("appId","1")
                .addParam("deviceType","1")
                .addParam("type",DeviceUtil.getDeviceType())
                .addParam("version",DeviceUtil.getSystemVersion())
                .addParam("czly",DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_CHECK_UPDATE data > : " + jsonParam);
        RxHttp.postForm(url)
                .add("data",jsonParam)
                .add("appId","1")
                .add("deviceType","1")
                .add("type",DeviceUtil.getDeviceType())
                .add("version",DeviceUtil.getSystemVersion())
                .add("czly",DeviceUtil.getLoginType())
                .asGsonFixedParser(UpdateResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe((UpdateResponse result) -> {
                    // A null result or any code other than "200", for example "500", falls to
                    // errorData; with a null result the fixed fallback text is used because getMsg
                    // cannot be called on it.
                    if(result!=null&&"200".equals(result.getCode())){
                        view.getUpdate(result,tag);
                    }else{
                        view.errorData(result==null?"访问错误":result.getMsg(),tag);
                    }
                }, (ErrorInfo errorInfo) -> {
                    KLog.d("Error :"+errorInfo.getErrorCode()+":"+errorInfo.getErrorMsg());
                   errorInfo.show(errorInfo.getErrorMsg());
                });
    }

}
