/*
 * Sends two user-profile requests for a lifecycle-bound activity and hands the results back to the
 * view. Each method builds a JSON string of parameters. It posts that string as the form field
 * data to a URL made from the base URL plus an endpoint constant, and parses the reply with Gson
 * into a response class. The reply is delivered on the main thread while the activity is alive.
 * The caller's tag is never sent to the server; it is passed back with every view callback so one
 * view can tell its requests apart.
 */
package com.melreza.xch.mvpImpl.presenter.mine.userinfo;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.ModifyPersonRegistResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;
import com.melreza.xch.utils.network.tool.HttpParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class UserPersonalInfoPresenter extends BasePresenterImpl<UserPersonalInfoContact.view> implements UserPersonalInfoContact.presenter {

    /**
     * Host activity; it is returned as the Context and is the lifecycle owner RxLife uses to end
     * each request's subscription.
     */
    private LifecycleBaseActivity mActivity;

    private ApiService apiService;

    /**
     * The base class keeps the view, which the callbacks reach as view, and every request method
     * needs the activity here for its RxLife binding.
     */
    public UserPersonalInfoPresenter(UserPersonalInfoContact.view view, LifecycleBaseActivity activity) {
        super(view);
        this.mActivity = activity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    /**
     * Posts seventeen profile fields as one JSON object under the form key data, with no extra
     * form fields. The tag stays local and is only echoed to the view. Success is judged only by a
     * non-null parsed response, so a reply that carries a server-side error code still reaches
     * view.modifyUserPersonalInfo rather than errorData.
     */
    @Override
    public void modifyUserPersonalInfo(String userId, String userName, String type, String personId, String nation,
                         String birthday, String personProName, String personCityName, String personAreaName, String certificateType, String idNumber,
                         String certificateAddress,String issuingAuthority,String idStartTime,String idEndTime,String name,String sexy,String tag) {

        String url = C.getBaseUrl() + C.APP_MODIFY_USERINFO;
        KLog.d("APP_MODIFY_USERINFO ", "url > " + url);

        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("userId",userId)
                .addParam("userName",userName)
                .addParam("type",type)
                .addParam("personId",personId)
                .addParam("nation",nation)
                .addParam("birthday",birthday)
                .addParam("personProName",personProName)
                .addParam("personCityName",personCityName)
                .addParam("personAreaName",personAreaName)
                .addParam("certificateType",certificateType)
                .addParam("idNumber",idNumber)
                .addParam("certificateAddress",certificateAddress)
                .addParam("issuingAuthority",issuingAuthority)
                .addParam("idStartTime",idStartTime)
                .addParam("idEndTime",idEndTime)
                .addParam("name",name)
                .addParam("sexy",sexy)
                .getJsonParam();
        KLog.d("APP_MODIFY_USERINFO ", "data: >"+jsonParam);

        // RxLife.asOnMain switches the callbacks to the main thread and disposes the request when
        // the activity is destroyed, so no callback touches a view that has gone.
        RxHttp.postForm(url)
                .add("data" , jsonParam)
                .asGsonFixedParser(ModifyPersonRegistResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    if(response != null){
                        view.modifyUserPersonalInfo(response,tag);
                    }else{
                        view.errorData("网络访问失败,请重试!",tag);
                    }
                },info -> {
                    // Network or parse failures end here and are only logged and shown through the
                    // error object; the view's errorData is not called, so a view waiting on this
                    // tag gets no callback.
                    KLog.d("Error :"+ info.getErrorCode()+":"+info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });
    }

    /**
     * Unlike the profile update, this request sends userId and the three device values twice: once
     * inside the data JSON and again as separate form fields. The device values are type from
     * getDeviceType, version from getSystemVersion and czly from getLoginType.
     */
    @Override
    public void queryPersonByUuidYDD(String userId, String tag) {
        String url = C.getBaseUrl() + C.APP_BOUND_INFO;
        KLog.d("APP_BOUND_INFO url > " + url);

        String jsonParam = HttpParamUtil.getInstance()
                .addParam("userId",userId)
                .addParam("type",DeviceUtil.getDeviceType())
                .addParam("version",DeviceUtil.getSystemVersion())
                .addParam("czly",DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d( "APP_BOUND_INFO "+"data:>"+jsonParam);

        RxHttp.postForm(url)
                .add("data", jsonParam)
                .add("userId",userId)
                .add("type",DeviceUtil.getDeviceType())
                .add("version",DeviceUtil.getSystemVersion())
                .add("czly",DeviceUtil.getLoginType())
                .asGsonFixedParser(AppBoundPersonResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    // As in the update call, only a null response counts as failure, and it sends
                    // errorData a fixed retry message with the same tag.
                    if(response != null){
                        view.queryPersonByUuidYDD(response,tag);
                    }else{
                        view.errorData("网络访问失败,请重试!",tag);
                    }
                },info -> {
                    KLog.d("Error :"+ info.getErrorCode()+":"+info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });
    }

}
