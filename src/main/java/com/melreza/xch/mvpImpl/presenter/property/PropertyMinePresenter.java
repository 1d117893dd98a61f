/*
 * Sends the property "mine" screen's three requests and passes each result to the view. Each
 * method builds JSON with HttpJsonParamUtil and posts it as the form field data, along with the
 * same values as separate form fields, then parses the body with Gson. The result is routed by its
 * code: 200 goes to the matching view callback, and any other code goes to errorData with the
 * server's message. A transport error sends a fixed text to errorData. The service and parking
 * requests are identical except for the view callback they end in, and every subscription is bound
 * to the fragment given at construction.
 */
package com.melreza.xch.mvpImpl.presenter.property;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.homepage.property.HousingHelpInfoResponse;
import com.melreza.xch.bean.homepage.property.PropertyMineInfoResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class PropertyMinePresenter extends BasePresenterImpl<PropertyMineContact.view> implements PropertyMineContact.presenter{
    /**
     * This fragment is passed to RxLife in every request and is also the source of getContext.
     */
    private LifecycleBaseFragment mFragment;
    private ApiService apiService;

    public PropertyMinePresenter(PropertyMineContact.view view, LifecycleBaseFragment fragment) {
        super(view);
        this.mFragment=fragment;
        this.apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mFragment.getContext();
    }

    @Override
    public void getHousingServiceInfo(String userId, String housingId, String type, String tag) {
        // The type argument is sent as serviceType. The field named type carries the device type
        // from DeviceUtil instead, so the two must not be swapped.
        String url = C.getBaseUrl() + C.GET_HOUSING_SERVICEINFO;
        KLog.d("GET_HOUSING_SERVICEINFO url > "+url);

        String json = HttpJsonParamUtil.getInstance()
                .addParam("userId",userId)
                .addParam("housingId",housingId)
                .addParam("serviceType",type)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();

        KLog.d("GET_HOUSING_SERVICEINFO data > : "+json);

        RxHttp.postForm(url)
                .add("data",json)
                .add("userId",userId)
                .add("housingId",housingId)
                .add("serviceType",type)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(PropertyMineInfoResponse.class)
                .as(RxLife.asOnMain(mFragment)) //感知生命周期，并在主线程回调
                .subscribe(t->{
                    // Success depends on code "200" alone, and the caller's tag is returned
                    // unchanged.
                    if (t!=null&&"200".equals(t.getCode())){
                        view.getHousingServiceInfo(t,tag);
                    } else if ("300".equals(t.getCode())){
                        // Any code other than 200, including "300", ends in errorData with the
                        // server's message.
                        view.errorData(t.getMsg(),tag);
                    } else {
                        view.errorData(t==null?"访问错误":t.getMsg(),tag);
                    }
                },throwable -> {
                    // Failures are not logged here, and the view only gets a fixed retry text.
                    view.errorData("请求失败,请稍后再试!",tag);
                });
    }

    @Override
    public void getHousingParkingInfo(String userId, String housingId, String type, String tag) {
            // This posts to the same endpoint with the same parameters as getHousingServiceInfo,
            // so the data that comes back depends only on the type value sent as serviceType.
            String url = C.getBaseUrl() + C.GET_HOUSING_SERVICEINFO;
            KLog.d("APP_BUTLER_INFO url > "+url);

            String json = HttpJsonParamUtil.getInstance()
                    .addParam("userId",userId)
                    .addParam("housingId",housingId)
                    .addParam("serviceType",type)
                    .addParam("type", DeviceUtil.getDeviceType())
                    .addParam("version", DeviceUtil.getSystemVersion())
                    .addParam("czly", DeviceUtil.getLoginType())
                    .getJsonParam();

            KLog.d("GET_HOUSING_SERVICEINFO data > : "+json);

            RxHttp.postForm(url)
                    .add("data",json)
                    .add("userId",userId)
                    .add("housingId",housingId)
                    .add("serviceType",type)
                    .add("type", DeviceUtil.getDeviceType())
                    .add("version", DeviceUtil.getSystemVersion())
                    .add("czly", DeviceUtil.getLoginType())
                    .asGsonFixedParser(PropertyMineInfoResponse.class)
                    .as(RxLife.asOnMain(mFragment)) //感知生命周期，并在主线程回调
                    .subscribe(t->{
                        if (t!=null&&"200".equals(t.getCode())){
                            // The result goes to the parking callback, so the view can keep it
                            // apart from service info even though both use the same response type.
                            view.getHousingParkingInfo(t,tag);
                        } else if ("300".equals(t.getCode())){
                            view.errorData(t.getMsg(),tag);
                        } else {
                            view.errorData(t==null?"访问错误":t.getMsg(),tag);
                        }
                    },throwable -> {
                        view.errorData("请求失败,请稍后再试!",tag);
                    });
    }

    @Override
    public void getHousingHelpInfo(String userId, String housingId, String tag) {
        // No service type is sent here, only userId, housingId and the device fields.
        String url = C.getBaseUrl() + C.GET_HOUSING_HELPINFO;
        KLog.d("GET_HOUSING_HELPINFO url > "+url);

        String json = HttpJsonParamUtil.getInstance()
                .addParam("userId",userId)
                .addParam("housingId",housingId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();

        KLog.d("GET_HOUSING_HELPINFO data > : "+json);

        RxHttp.postForm(url)
                .add("data",json)
                .add("userId",userId)
                .add("housingId",housingId)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(HousingHelpInfoResponse.class)
                .as(RxLife.asOnMain(mFragment)) //感知生命周期，并在主线程回调
                .subscribe(t->{
                    if (t!=null&&"200".equals(t.getCode())){
                        // The body is parsed as HousingHelpInfoResponse, which is the only
                        // response type in this presenter that differs from the other two.
                        view.getHousingHelpInfo(t,tag);
                    } else if ("300".equals(t.getCode())){
                        view.errorData(t.getMsg(),tag);
                    } else {
                        view.errorData(t==null?"访问错误":t.getMsg(),tag);
                    }
                },throwable -> {
                    view.errorData("请求失败,请稍后再试!",tag);
                });
    }
}
