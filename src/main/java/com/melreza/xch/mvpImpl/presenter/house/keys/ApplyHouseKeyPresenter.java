/*
 * Sends the key-application requests for one screen. Each method builds its parameters twice, once
 * as a JSON string under "data" and once as individual form fields, posts them to C.getBaseUrl()
 * plus an endpoint constant, and parses the reply with Gson. RxLife ties each subscription to the
 * activity, so callbacks run on the main thread and are disposed with that activity. A reply whose
 * code is "200" goes to the matching view method and any other reply goes to view.errorData, while
 * a request or parse failure is only logged and shown through ErrorInfo. The methods keep no
 * per-call state, so calls are independent.
 */
package com.melreza.xch.mvpImpl.presenter.house.keys;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.auth.QueryBuildingResponse;
import com.melreza.xch.bean.auth.QueryPeriodResponse;
import com.melreza.xch.bean.auth.QueryUnitResponse;
import com.melreza.xch.bean.house.AuthOwnerResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class ApplyHouseKeyPresenter extends BasePresenterImpl<ApplyHouseKeyContact.view> implements ApplyHouseKeyContact.presenter {
    /**
     * Serves as both the returned Context and the lifecycle owner that every RxLife binding uses,
     * so it must be set before any request is sent.
     */
    private LifecycleBaseActivity mActivity;
    private ApiService apiService;

    /**
     * The view goes to the base class, which exposes it as view in the callbacks below; the
     * activity is kept separately for Context and lifecycle.
     */
    public ApplyHouseKeyPresenter(ApplyHouseKeyContact.view view, LifecycleBaseActivity activity){
        super(view);
        mActivity = activity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void queryPeriodByHousingId(String housingId, String tag) {
        String url = C.getBaseUrl() + C.APP_PERIOD_IN_HOUSINGID;
        KLog.d("APP_PERIOD_IN_HOUSINGID url > " + url);
        // The JSON copy holds only housingId, while the form fields below also add type (phone
        // model) and version (system version).
        String data = HttpJsonParamUtil.getInstance()
                .addParam("housingId", housingId)
                .getJsonParam();
        KLog.d("APP_PERIOD_IN_HOUSINGID data:" + data);
        // postForm sends a form-encoded POST; the server can read either the "data" JSON or the
        // loose fields, which carry the same housingId.
        RxHttp.postForm(url)
                .add("data", data)
                .add("housingId", housingId)
                .add("type", DeviceUtil.getPhoneModel())
                .add("version", DeviceUtil.getSystemVersion())
                .asGsonFixedParser(QueryPeriodResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    // Only the exact string "200" counts as success, and the null check sends an
                    // empty body to the error branch instead of dereferencing it.
                    if(response != null && "200".equals(response.getCode())) {
                        view.queryPeriodByHousingId(response, tag);
                    }
                    else {
                        // A null reply gets a fixed message, otherwise the server's own msg is
                        // passed through unchanged.
                        view.errorData(response == null ? "获取社区信息失败" : response.getMsg(), tag);
                    }
                }, (ErrorInfo info) -> {
                    // A transport or parse failure ends here: the view gets no callback and never
                    // sees the tag, so any view state waiting on this request is not cleared by
                    // this path.
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });
    }

    @Override
    public void queryBuildingByHousingId(String housingId, String periods, String tag) {
        String url = C.getBaseUrl() + C.APP_BUILDING_IN_HOUSINGID;
        KLog.d("APP_BUILDING_IN_HOUSINGID url > " + url);
        // Adds periods to both the JSON and the form copies; an example flow passes a housingId
        // and a period taken from the period response.
        String data = HttpJsonParamUtil.getInstance()
                .addParam("housingId", housingId)
                .addParam("periods", periods)
                .getJsonParam();
        KLog.d("APP_BUILDING_IN_HOUSINGID data:" + data);
        RxHttp.postForm(url)
                .add("data", data)
                .add("housingId", housingId)
                .add("periods", periods)
                .add("type", DeviceUtil.getPhoneModel())
                .add("version", DeviceUtil.getSystemVersion())
                .asGsonFixedParser(QueryBuildingResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    if(response != null && "200".equals(response.getCode())) {
                        view.queryBuildingByHousingId(response, tag);
                    }
                    else {
                        view.errorData(response == null ? "获取楼号失败" : response.getMsg(), tag);
                    }
                }, (ErrorInfo info) -> {
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });
    }

    @Override
    public void queryUnitByHousingId(String housingId, String periods, String facilitiesCode, String tag) {
        String url = C.getBaseUrl() + C.APP_UNIT_IN_HOUSINGID;
        KLog.d("APP_UNIT_IN_HOUSINGID url > " + url);
        // Narrows the lookup one level further with facilitiesCode, sent in both copies alongside
        // housingId and periods.
        String data = HttpJsonParamUtil.getInstance()
                .addParam("housingId", housingId)
                .addParam("periods", periods)
                .addParam("facilitiesCode", facilitiesCode)
                .getJsonParam();
        KLog.d("APP_UNIT_IN_HOUSINGID data:" + data);
        RxHttp.postForm(url)
                .add("data", data)
                .add("housingId", housingId)
                .add("periods", periods)
                .add("facilitiesCode", facilitiesCode)
                .add("type", DeviceUtil.getPhoneModel())
                .add("version", DeviceUtil.getSystemVersion())
                .asGsonFixedParser(QueryUnitResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    if(response != null && "200".equals(response.getCode())) {
                        view.queryUnitByHousingId(response, tag);
                    }
                    else {
                        view.errorData(response == null ? "获取单元信息失败" : response.getMsg(), tag);
                    }
                }, (ErrorInfo info) -> {
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });
    }

    @Override
    public void authOwner(String periods, String facilitiesCode, String facilitiesUnitCode,
                          String houseCode, String hzName, String hzTelephone, String housingId,
                          String appUserId, String tag) {
        String url = C.getBaseUrl() + C.APP_APPLY_KEY_AUTH_OWNER;
        KLog.d("APP_APPLY_KEY_AUTH_OWNER url > " + url);
        // Unlike the three lookups, type here comes from DeviceUtil.getDeviceType rather than
        // getPhoneModel, and type, version and czly (from getLoginType) are also placed inside the
        // JSON.
        String data = HttpJsonParamUtil.getInstance()
                .addParam("periods", periods)
                .addParam("facilitiesCode", facilitiesCode)
                .addParam("facilitiesUnitCode", facilitiesUnitCode)
                .addParam("houseCode", houseCode)
                .addParam("hzName", hzName)
                .addParam("hzTelephone", hzTelephone)
                .addParam("housingId", housingId)
                .addParam("appUserId", appUserId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_APPLY_KEY_AUTH_OWNER data > : " + data);
        // The form repeats every JSON field one for one, so the two copies carry identical values.
        RxHttp.postForm(url)
                .add("data", data)
                .add("periods", periods)
                .add("facilitiesCode", facilitiesCode)
                .add("facilitiesUnitCode", facilitiesUnitCode)
                .add("houseCode", houseCode)
                .add("hzName", hzName)
                .add("hzTelephone", hzTelephone)
                .add("housingId", housingId)
                .add("appUserId", appUserId)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(AuthOwnerResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    if(response != null && "200".equals(response.getCode())) {
                        // The parsed AuthOwnerResponse is passed whole to the view, which holds
                        // whatever the later applyKey call needs from it.
                        view.authOwner(response, tag);
                    }
                    else {
                        view.errorData(response == null ? "验证业主失败" : response.getMsg(), tag);
                    }
                }, (ErrorInfo info) -> {
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });
    }

    @Override
    public void applyKey(String housingId, String facilitiesId, String houseId, String telephone,
                         String applyName, String remark, String hzPersonId, String idNumber, String tag) {
        String url = C.getBaseUrl() + C.APP_APPLY_KEY_AUTH;
        KLog.d("APP_APPLY_KEY_AUTH url > " + url);
        // Sends the final application with the house, applicant and identity fields plus the same
        // type, version and czly trio as authOwner.
        String data = HttpJsonParamUtil.getInstance()
                .addParam("housingId", housingId)
                .addParam("facilitiesId", facilitiesId)
                .addParam("houseId", houseId)
                .addParam("telephone", telephone)
                .addParam("applyName", applyName)
                .addParam("remark", remark)
                .addParam("hzPersonId", hzPersonId)
                .addParam("idNumber", idNumber)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_APPLY_KEY_AUTH data > : " + data);
        RxHttp.postForm(url)
                .add("data", data)
                .add("housingId", housingId)
                .add("facilitiesId", facilitiesId)
                .add("houseId", houseId)
                .add("telephone", telephone)
                .add("applyName", applyName)
                .add("remark", remark)
                .add("hzPersonId", hzPersonId)
                .add("idNumber", idNumber)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(BaseResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    if(response != null && "200".equals(response.getCode())) {
                        view.applyKey(response, tag);
                    }
                    else {
                        // As in the other methods, a non-"200" reply reaches errorData with the
                        // server message, while a null body gets this fixed text.
                        view.errorData(response == null ? "请求申请门卡失败" : response.getMsg(), tag);
                    }
                }, (ErrorInfo info) -> {
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });
    }
}
