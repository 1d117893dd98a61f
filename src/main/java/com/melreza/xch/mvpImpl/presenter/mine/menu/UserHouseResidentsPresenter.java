/*
 * Fetches a house's residents and removes a resident by posting form requests, then routes each
 * outcome to the view. Each public method builds a JSON string of its arguments plus device type,
 * system version and login type, and sends it as the "data" field alongside the same values as
 * separate form fields. The reply is parsed with Gson and observed on the main thread, tied to the
 * activity's lifecycle. A reply with code "200" goes to the matching view callback and any other
 * reply to errorData. Stream failures go to a static handler that logs and shows the message.
 */
package com.melreza.xch.mvpImpl.presenter.mine.menu;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.UserHouseResidentsResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class UserHouseResidentsPresenter extends BasePresenterImpl<UserHouseResidentsContact.view> implements UserHouseResidentsContact.presenter {
    private LifecycleBaseActivity mActivity;

    private ApiService apiService;

    public UserHouseResidentsPresenter(UserHouseResidentsContact.view v, LifecycleBaseActivity activity) {
        super(v);
        mActivity = activity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void getHouseResidents(String houseId, String tag) {
        String url = C.getBaseUrl() + C.APP_USER_HOUSE_RESIDENTS;
        KLog.d("APP_USER_HOUSE_RESIDENTS url > : " + url);

        // The same values are sent twice, once inside the JSON data string and once as plain form
        // fields. A parameter added to one set must be mirrored in the other.
        String param = HttpJsonParamUtil.getInstance()
                .addParam("houseId", houseId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_USER_HOUSE_RESIDENTS data:>" + param);

        // RxLife.asOnMain binds the subscription to mActivity, so mActivity must be the activity
        // that owns this view.
        RxHttp.postForm(url)
                .add("data", param)
                .add("houseId", houseId)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(UserHouseResidentsResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    // A null response becomes "", so it fails the check, and calling equals on the
                    // literal also copes with getCode returning null. Code "200" calls
                    // getHouseResidents. Code "500" calls errorData with the server's getMsg text,
                    // and a null response calls errorData with the fixed fallback text.
                    if ("200".equals(response!= null ? response.getCode():"")) {
                        //请求成功
                        this.view.getHouseResidents(response, tag);
                    } else {
                        //请求失败
                        this.view.errorData(response!= null ? response.getMsg() : "\u83b7\u53d6\u623f\u5c4b\u4fe1\u606f\u5931\u8d25", tag);
                    }
                }, UserHouseResidentsPresenter::onGetHouseResidentsError);
    }

    /**
     * Runs for failures signalled by the request stream rather than by a reply code. It logs the
     * code and message and asks the ErrorInfo to show the message. errorData is not called, so the
     * tag never reaches the view on this path.
     */
    static void onGetHouseResidentsError(ErrorInfo error) throws Exception {
        KLog.d("Error :" + error.getErrorCode() + ":" + error.getErrorMsg());
        error.show(error.getErrorMsg());
    }

    @Override
    public void removeResidents(String houseId, String personId, String tag) {
        String url = C.getBaseUrl() + C.APP_USER_HOUSE_REMOVE_RESIDENTS;
        KLog.d("APP_USER_HOUSE_REMOVE_RESIDENTS url > : " + url);

        // Same layout as getHouseResidents with personId added, in both the JSON and the form
        // fields.
        String param = HttpJsonParamUtil.getInstance()
                .addParam("houseId", houseId)
                .addParam("personId", personId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_USER_HOUSE_REMOVE_RESIDENTS data > : " + param);

        // The reply is parsed only as BaseResponse, so the view receives the code and message with
        // no resident data.
        RxHttp.postForm(url)
                .add("data", param)
                .add("houseId", houseId)
                .add("personId", personId)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(BaseResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    // Success again means the exact string "200". The null-response fallback is
                    // the same literal used by getHouseResidents.
                    if ("200".equals(response!= null ? response.getCode():"")) {
                        //请求成功
                        this.view.removeResidents(response, tag);
                    } else {
                        //请求失败
                        this.view.errorData(response!= null ? response.getMsg() : "\u83b7\u53d6\u623f\u5c4b\u4fe1\u606f\u5931\u8d25", tag);
                    }
                }, UserHouseResidentsPresenter::onRemoveResidentsError);
    }

    /**
     * Logs and shows the error exactly like onGetHouseResidentsError. The removal's tag is not
     * passed to the view here either.
     */
    static void onRemoveResidentsError(ErrorInfo error) throws Exception {
        KLog.d("Error :" + error.getErrorCode() + ":" + error.getErrorMsg());
        error.show(error.getErrorMsg());
    }
}
