/*
 * Loads door-key authorization records for a house and user, and submits an authorization decision
 * for an applicant. Each is a form POST to an endpoint built from C.getBaseUrl(). Each call sends
 * its arguments plus device type, system version and DeviceUtil.getLoginType() twice: once packed
 * into a JSON "data" field and once as separate form fields. Replies are parsed into response
 * beans and routed by code, with "200" going to the matching view method and other outcomes to
 * view.errorData, always with the caller's tag. Requests are bound to the fragment through RxLife,
 * so results arrive on the main thread.
 */
package com.melreza.xch.mvpImpl.presenter.index.message;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.GetKeyAuthsResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class DoorkeyAuthsPresenter extends BasePresenterImpl<DoorkeyAuthsContact.view>
        implements DoorkeyAuthsContact.presenter {

    private ApiService apiService;
    /**
     * Supplies both the Context and the lifecycle that RxLife binds each request to, so it must be
     * set before any request or getContext call.
     */
    private LifecycleBaseFragment mFragment;

    public DoorkeyAuthsPresenter(DoorkeyAuthsContact.view view, LifecycleBaseFragment fragment) {
        super(view);
        mFragment = fragment;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mFragment.getContext();
    }

    @Override
    public void getKeysAuths(String housingId, String userId, String tag) {
        String url = C.getBaseUrl() + C.APP_AUTH_KEY_MESSAGES_NEW;
        KLog.d("APP_AUTH_KEY_MESSAGES_NEW url > " + url);
        // Builds the JSON copy of the parameters; the same values are also added one by one as
        // form fields below, so the two lists have to be kept in step.
        String data = HttpJsonParamUtil.getInstance()
                .addParam("housingId", housingId)
                .addParam("userId", userId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();

        KLog.d("APP_AUTH_KEY_MESSAGES_NEW data >" + data);

        RxHttp.postForm(url)
                .add("data", data)
                .add("housingId",housingId)
                .add("userId",userId)
                .add("type",DeviceUtil.getDeviceType())
                .add("version",DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(GetKeyAuthsResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(
                        response -> {
                            // Code "200" passes the parsed response to the view; "300" reports a
                            // fixed no-data text instead of the server's msg; any other code
                            // reports the server's msg, or a fixed access-error text when nothing
                            // was parsed.
                            if (response != null && "200".equals(response.getCode())) {
                                view.getKeysAuths(response, tag);
                            } else if ("300".equals(response.getCode())) {
                                view.errorData(
                                        "没有数据", tag);
                            } else {
                                view.errorData(
                                        response == null ? "访问错误" : response.getMsg(), tag);
                            }
                        },
                        info -> view.errorData("请求失败,请稍后再试!", tag)
                );
    }

    @Override
    public void authKey(String applyUserId, String houseId, String status, String tag) {
        String url = C.getBaseUrl() + C.APP_AUTH_KEY;
        KLog.d("APP_AUTH_KEY url > " + url);
        // Same payload shape as getKeysAuths, with applyUserId, houseId and the decision status in
        // place of housingId and userId; status is sent exactly as given.
        String data = HttpJsonParamUtil.getInstance()
                .addParam("applyUserId", applyUserId)
                .addParam("houseId", houseId)
                .addParam("status", status)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();

        KLog.d("APP_AUTH_KEY data:" + data);

        RxHttp.postForm(url)
                .add("data", data)
                .add("applyUserId",applyUserId)
                .add("houseId",houseId)
                .add("status",status)
                .add("type",DeviceUtil.getDeviceType())
                .add("version",DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(BaseResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(
                        response -> {
                            // Only code "200" counts as success; there is no separate "300" case
                            // here, so every other code reaches errorData with the server's msg.
                            if (response != null && "200".equals(response.getCode())) {
                                view.authKey(response, tag);
                            } else {
                                view.errorData(
                                        response == null ? "访问错误" : response.getMsg(), tag);
                            }
                        },
                        info -> view.errorData("请求失败,请稍后再试!", tag)
                );
    }

}
