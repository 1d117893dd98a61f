/*
 * Carries out the key detail requests. Each method posts a JSON "data" field plus the same values
 * as separate form fields, parses the reply with Gson, and routes a "200" code to the matching
 * view method and anything else to errorData. Requests are bound to the activity through RxLife,
 * so callbacks run on the main thread and are disposed with it. The two modify calls identify a
 * key by uuid and send the flag value exactly as given, with no local check of its format.
 */
package com.melreza.xch.mvpImpl.presenter.house.keys;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.response.myhome.HouseResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class HouseKeyInfoPresenter extends BasePresenterImpl<HouseKeyInfoContact.view> implements HouseKeyInfoContact.presenter {
    /**
     * Provides the Context returned below and the lifecycle that each request is tied to.
     */
    private LifecycleBaseActivity mActivity;
    private ApiService apiService;

    public HouseKeyInfoPresenter(HouseKeyInfoContact.view view, LifecycleBaseActivity activity) {
        super(view);
        mActivity = activity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void queryHouseByHouseId(String houseId, String tag) {
        String url = C.getBaseUrl() + C.APP_HOUSE_DETAIL;
        KLog.d("APP_HOUSE_DETAIL url > " + url);
        // Here type and version go into the JSON as well as the form, unlike the two modify calls.
        String data = HttpJsonParamUtil.getInstance()
                .addParam("houseId", houseId)
                .addParam("type", DeviceUtil.getPhoneModel())
                .addParam("version", DeviceUtil.getSystemVersion())
                .getJsonParam();
        KLog.d("APP_HOUSE_DETAIL data:" + data);
        RxHttp.postForm(url)
                .add("data", data)
                .add("houseId", houseId)
                .add("type", DeviceUtil.getPhoneModel())
                .add("version", DeviceUtil.getSystemVersion())
                .asGsonFixedParser(HouseResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    // Success requires the exact string "200"; a null body or any other code goes
                    // to errorData with the tag unchanged.
                    if(response != null && "200".equals(response.getCode())) {
                        view.queryHouseByHouseId(response, tag);
                    }
                    else {
                        view.errorData(response == null ? "开门失败" : response.getMsg(), tag);
                    }
                }, (ErrorInfo info) -> {
                    // Request or parse failures are only logged and displayed, and no view method
                    // is called for them.
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });
    }

    @Override
    public void modifyDoorKeys(String uuid, String isCommon, String tag) {
        String url = C.getBaseUrl() + C.SET_COMMON_KEY;
        // The JSON holds only uuid and isCommon; the device type and version are sent only as form
        // fields.
        String data = HttpJsonParamUtil.getInstance()
                .addParam("uuid", uuid)
                .addParam("isCommon", isCommon)
                .getJsonParam();
        KLog.d("SET_COMMON_KEY data : " + data);
        RxHttp.postForm(url)
                .add("data", data)
                .add("uuid", uuid)
                .add("isCommon", isCommon)
                .add("type", DeviceUtil.getPhoneModel())
                .add("version", DeviceUtil.getSystemVersion())
                .asGsonFixedParser(BaseResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    // The view gets the BaseResponse itself, so it reads any result from the code
                    // and message alone.
                    if(response != null && "200".equals(response.getCode())) {
                        view.modifyDoorKeys(response, tag);
                    }
                    else {
                        view.errorData(response == null ? "设置失败" : response.getMsg(), tag);
                    }
                }, (ErrorInfo info) -> {
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });
    }

    @Override
    public void modifyIsTopWx(String uuid, String isTop, String tag) {
        String url = C.getBaseUrl() + C.SET_TOP_KEY;
        // Mirrors modifyDoorKeys with isTop in place of isCommon, posting to the SET_TOP_KEY
        // endpoint.
        String data = HttpJsonParamUtil.getInstance()
                .addParam("uuid", uuid)
                .addParam("isTop", isTop)
                .getJsonParam();
        KLog.d("SET_TOP_KEY data:" + data);
        RxHttp.postForm(url)
                .add("data", data)
                .add("uuid", uuid)
                .add("isTop", isTop)
                .add("type", DeviceUtil.getPhoneModel())
                .add("version", DeviceUtil.getSystemVersion())
                .asGsonFixedParser(BaseResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    if(response != null && "200".equals(response.getCode())) {
                        view.modifyIsTopWx(response, tag);
                    }
                    else {
                        // A null body yields the fixed text, otherwise the server message is
                        // shown.
                        view.errorData(response == null ? "置顶失败" : response.getMsg(), tag);
                    }
                }, (ErrorInfo info) -> {
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });
    }
}
