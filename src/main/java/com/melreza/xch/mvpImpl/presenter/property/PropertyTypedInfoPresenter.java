/*
 * Loads housing information for the typed info view by posting to one housing service endpoint and
 * passing the parsed reply back to the view. The two request methods build the same parameters and
 * differ only in the serviceType value, "1" or "2", and in which view callback gets a successful
 * reply. Each request hands the caller's tag back with its result or error, so the view can tell
 * replies apart. The activity serves as the Context and as the lifecycle owner of every request.
 */
package com.melreza.xch.mvpImpl.presenter.property;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.homepage.property.PropertyMineInfoResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class PropertyTypedInfoPresenter extends BasePresenterImpl<PropertyTypedInfoContact.view> implements PropertyTypedInfoContact.presenter{
    /**
     * Returned as the Context and used as the lifecycle owner that RxLife binds each request to.
     */
    private LifecycleBaseActivity mActivity;
    private ApiService apiService;

    public PropertyTypedInfoPresenter(PropertyTypedInfoContact.view view, LifecycleBaseActivity activity) {
        super(view);
        this.mActivity = activity;
        this.apiService = new ApiServiceImpl();
    }


    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void getHousingServiceInfo(final String userId, final String housingId, final String tag) {
        String url = C.getBaseUrl() + C.GET_HOUSING_SERVICEINFO;

        KLog.d("GET_HOUSING_SERVICEINFO url > " + url);

        // The same fields are serialized into a JSON string for the data form field and are also
        // sent one by one as form fields below, so both copies must be changed together when a
        // parameter changes.
        String dataParam = HttpJsonParamUtil.getInstance().addParam("userId", userId).addParam("housingId", housingId).addParam("serviceType", "1")
                .addParam("type", DeviceUtil.getDeviceType()).addParam("version", DeviceUtil.getSystemVersion()).addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("GET_HOUSING_SERVICEINFO data > : " + dataParam);
        // RxLife.asOnMain delivers results on the main thread and disposes the request with the
        // activity's lifecycle, so no view callback runs after the activity is destroyed.
        RxHttp.postForm(url).add("data", dataParam).add("userId", userId).add("housingId", housingId)
                .add("serviceType","1").add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(PropertyMineInfoResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe((response) -> {
                    // Success is only a non-null reply whose code is the string 200. Any other
                    // code shows the server's msg, and a null reply shows a fixed message.
                    if (response != null && "200".equals(response.getCode())){
                        // 加载数据
                        view.getHousingServiceInfo(response, tag);
                    } else {
                        // 显示error
                        view.errorData(response == null ? "访问错误" : response.getMsg(), tag);
                    }
                }, (OnError) errorInfo -> {
                    // Network and parse failures end up here. The ErrorInfo is not read, and a
                    // fixed retry message is shown under the same tag.
                    view.errorData("请求失败,请稍后再试!", tag);
                });
    }

    @Override
    public void getHousingParkingInfo(final String userId, final String housingId, final String tag) {
        String url = C.getBaseUrl() + C.GET_HOUSING_SERVICEINFO;

        KLog.d("GET_HOUSING_SERVICEINFO_PARKING url > " + url);

        // serviceType is 2 here, in both the JSON copy and the form field copy.
        String dataParam = HttpJsonParamUtil.getInstance().addParam("userId", userId).addParam("housingId", housingId).addParam("serviceType", "2")
                .addParam("type", DeviceUtil.getDeviceType()).addParam("version", DeviceUtil.getSystemVersion()).addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("GET_HOUSING_SERVICEINFO_PARKING data > : " + dataParam);

        RxHttp.postForm(url).add("data", dataParam).add("userId", userId).add("housingId", housingId)
                .add("serviceType","2").add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(PropertyMineInfoResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe((response) -> {
                    // The success rule is the same as in getHousingServiceInfo: a non-null reply
                    // with code 200. Otherwise the server msg is shown, or a fixed message when
                    // the reply is null.
                    if (response != null && "200".equals(response.getCode())){
                        // 加载数据
                        view.getHousingParkingInfo(response, tag);
                    } else {
                        // 显示error
                        view.errorData(response == null ? "访问错误" : response.getMsg(), tag);
                    }
                }, (OnError) errorInfo -> {
                    view.errorData("请求失败,请稍后再试!", tag);
                });

    }
}
