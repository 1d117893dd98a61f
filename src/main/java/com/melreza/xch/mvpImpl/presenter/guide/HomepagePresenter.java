/*
 * Sends two form POST requests to URLs built from C's base URL, each carrying its parameters as
 * one JSON string in the "data" field, and hands the parsed result back to the view with the
 * caller's tag. Results are delivered through RxLife bound to the activity given at construction,
 * so callbacks run on the main thread and are disposed when that activity's lifecycle ends. A null
 * parse result goes to the view's errorData with a retry prompt, while a request error is only
 * logged and shown through ErrorInfo and never reaches the view.
 */
package com.melreza.xch.mvpImpl.presenter.guide;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.mine.UpdateResponse;
import com.melreza.xch.bean.response.account.QueryPersonInfoByTelResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class HomepagePresenter  extends BasePresenterImpl<HomepageContact.view> implements HomepageContact.presenter {

    private LifecycleBaseActivity mActivity;
    private ApiService apiService;


    /**
     * The activity serves both as the lifecycle scope for every request and as the Context
     * returned by getContext.
     */
    public HomepagePresenter(HomepageContact.view view, LifecycleBaseActivity mActivity ) {
        super(view);
        this.mActivity = mActivity;
        apiService  = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void getBoundUserinfo(String identifier,String tag){
        String url  = C.getBaseUrl()+C.APP_USERINFO_IN_PHONE;
        KLog.d("APP_USERINFO_IN_PHONE  url > " + url);
        String dataJson = HttpJsonParamUtil.getInstance()
                .addParam("identifier",identifier)
                .getJsonParam();
        KLog.d("APP_USERINFO_IN_PHONE  data: >" + dataJson);
        RxHttp.postForm(url)
                .add("data",dataJson)
                .asGsonFixedParser(QueryPersonInfoByTelResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(result -> {
                    if(result != null){
                        view.getBoundUserinfo(result,tag);
                    }else{
                        view.errorData("网络访问失败,请重试!",tag);
                    }
                }, (ErrorInfo  info) -> {
                    // Request failures end here: ErrorInfo shows its own message and the tag is
                    // not passed back, so the view cannot tell which call failed.
                    KLog.d("Error :"+ info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });
    }

    @Override
    public void getUpdate(String tag) {
        String url = C.getBaseUrl()+C.APP_CHECK_UPDATE;
        // name of the calling method, used as log tag
        String TAG = new Throwable().getStackTrace()[1].getMethodName();

        String dataJson = HttpJsonParamUtil.getInstance()
                .addParam("appId","1")
                .addParam("deviceType","1")
                .addParam("type",DeviceUtil.getDeviceType())
                .addParam("version",DeviceUtil.getSystemVersion())
                .addParam("czly",DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d(TAG+" data > : " + dataJson);

        RxHttp.postForm(url)
                .add("data",dataJson)
                .asGsonFixedParser(UpdateResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    if (response != null){
                        view.getUpdate(response,tag);
                    }else {
                        view.errorData("网络访问失败,请重试!",tag);
                    }

                }, (ErrorInfo  info) -> {
                    KLog.d("Error :"+ info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });


    }
}
