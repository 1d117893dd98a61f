/*
 * Sends four form POST requests for login, housing and bound-person data to URLs built from C's
 * base URL. Each request packs its parameters into a JSON string under "data" and also repeats
 * them as individual form fields. Results come back through RxLife scoped to the activity, on the
 * main thread; a non-null parsed response goes to the matching view callback with the caller's
 * tag, a null one goes to errorData, and a request error is only logged and shown via ErrorInfo.
 * The default-housing request reports nothing to the view on success.
 */
package com.melreza.xch.mvpImpl.presenter.guide;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.house.SetDefaultHousingResponse;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.LoginResponse;
import com.melreza.xch.bean.user.QueryHousingResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;
import com.melreza.xch.utils.network.tool.HttpParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class SplashPresenter  extends BasePresenterImpl<SplashContact.view> implements SplashContact.presenter {

    private LifecycleBaseActivity mActivity;
    private ApiService apiService;


    /**
     * The activity is kept both as the lifecycle scope that disposes each pending request and as
     * the Context handed out by getContext.
     */
    public SplashPresenter(SplashContact.view view, LifecycleBaseActivity mActivity ) {
        super(view);
        this.mActivity = mActivity;
        apiService  = new ApiServiceImpl();
    }

    /**
     * Returns the same activity that scopes the requests, so callers get a Context that lives
     * exactly as long as the pending calls.
     */
    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void appLogin(String userId,String passWord,String tag){
        String url  = C.getBaseUrl()+C.APP_LOGIN;
        KLog.d("APP_LOGIN url > " + url);
        String dataJson = HttpJsonParamUtil.getInstance()
                .addParam("identifier",userId)
                .addParam("credntial",passWord)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly",DeviceUtil.getLoginType())
                .getJsonParam();
        // Logs only the identifier; the JSON payload, which holds the password, is not logged
        // here.
        KLog.d("APP_LOGIN ", "identifier: >" + userId);

        // Every field is sent twice, inside the "data" JSON and as its own form field, and
        // DeviceUtil is called a second time for each form copy.
        RxHttp.postForm(url)
                .add("data",dataJson)
                .add("identifier",userId)
                .add("credntial",passWord)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly",DeviceUtil.getLoginType())
                .asGsonFixedParser(LoginResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    if(response != null){
                        view.appLogin(response,tag);
                    }else{
                        view.errorData("网络访问失败,请重试!",tag);
                    }
                }, (ErrorInfo  info) -> {
                    // Errors are shown by ErrorInfo itself and errorData is not called, so the tag
                    // never reaches the view on a failed request.
                    KLog.d("Error :"+ info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });
    }




    @Override
    public void queryHousingByPersonRegist(String userId,String tag){
        String url  = C.getBaseUrl()+C.APP_USER_COMMUNITIES;
        KLog.d("APP_LOGIN url > " + url);
        String dataJson = HttpJsonParamUtil.getInstance()
                .addParam("userId",userId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly",DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_USER_COMMUNITIES ", "data: >" + dataJson);

        // Same double encoding as appLogin: userId and the three device fields go into the JSON
        // and again as separate form fields.
        RxHttp.postForm(url)
                .add("data",dataJson)
                .add("userId",userId)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly",DeviceUtil.getLoginType())
                .asGsonFixedParser(QueryHousingResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(queryHousingResponse -> {
                    if(queryHousingResponse != null){
                        view.queryHousingByPersonRegist(queryHousingResponse,tag);
                    }else{
                        view.errorData("网络访问失败,请重试!",tag);
                    }

                }, (ErrorInfo  info) -> {
                    KLog.d("Error :"+ info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });


    }

    @Override
    public void queryPersonByUuidYDD(String userId, String tag) {
        String url  = C.getBaseUrl()+C.APP_BOUND_INFO;
        KLog.d("APP_BOUND_INFO url > " + url);

        String dataJson = HttpParamUtil.getInstance()
                .addParam("userId", userId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version",DeviceUtil.getSystemVersion())
                .addParam("czly",DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_BOUND_INFO data:>" + dataJson);
        RxHttp.postForm(url)
                .add("data",dataJson)
                .add("userId",userId)
                .add("type", DeviceUtil.getDeviceType())
                .add("version",DeviceUtil.getSystemVersion())
                .add("czly",DeviceUtil.getLoginType())
                .asGsonFixedParser(AppBoundPersonResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(result -> {
                    if(result != null){
                        view.queryPersonByUuidYDD(result,tag);
                    }else{
                        view.errorData("网络访问失败,请重试!",tag);
                    }

                }, (ErrorInfo  info) -> {
                    KLog.d("Error :"+ info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });

    }

    /**
     * 设置默认居住社区
     */
    @Override
    public void setDefaultHousingYDD(String uuid,String identifier,String userId,String housingId, String type, String tag) {
        // housingId is sent under two keys, "defaultHousing" and "housingId", in both the JSON and
        // the form fields.
        String url  = C.getBaseUrl()+C.APP_SET_DEFAULT_COMMUNITY;
        KLog.d("APP_SET_DEFAULT_COMMUNITY url > " + url);

        String dataJson = HttpJsonParamUtil.getInstance()
                .addParam("uuid", uuid)
                .addParam("defaultHousing",housingId)
                .addParam("identifier",identifier)
                .addParam("type",type)
                .addParam("userId",userId)
                .addParam("housingId",housingId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version",DeviceUtil.getSystemVersion())
                .addParam("czly",DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_SET_DEFAULT_COMMUNITY ", "data: >" + dataJson);
        RxHttp.postForm(url)
                .add("data",dataJson)
                .add("uuid", uuid)
                .add("defaultHousing",housingId)
                .add("identifier",identifier)
                .add("type",type)
                .add("userId",userId)
                .add("housingId",housingId)
                .add("type", DeviceUtil.getDeviceType())
                .add("version",DeviceUtil.getSystemVersion())
                .add("czly",DeviceUtil.getLoginType())
                .asGsonFixedParser(SetDefaultHousingResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    // Only a null response reaches the view, through errorData; a parsed response
                    // is dropped without any callback.
                    if(response == null){
                        view.errorData("网络访问失败,请重试!",tag);
                    }

                }, (ErrorInfo  info) -> {
                    KLog.d("Error :"+ info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });

    }


}
