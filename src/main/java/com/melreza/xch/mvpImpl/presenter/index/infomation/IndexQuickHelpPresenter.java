/*
 * Requests the help information for one user and housing. userId, housingId, device type, system
 * version and login type are each sent twice: packed into a JSON string under "data" and again as
 * individual form fields. The Gson-parsed reply comes back on the main thread, bound to the
 * activity's lifecycle. Codes "200" and "300" both go to getHousingHelpInfo, while any other code,
 * a null body or a failed request reaches errorData with the same tag.
 */
package com.melreza.xch.mvpImpl.presenter.index.infomation;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.homepage.property.HousingHelpInfoResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class IndexQuickHelpPresenter extends BasePresenterImpl<IndexQuickHelpContact.view> implements IndexQuickHelpContact.presenter {
    /**
     * Kept for RxLife lifecycle binding and also returned by getContext.
     */
    private LifecycleBaseActivity mActivity;

    private ApiService apiService;

    public IndexQuickHelpPresenter(IndexQuickHelpContact.view view, LifecycleBaseActivity activity) {
        super(view);
        this.mActivity = activity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void getHousingHelpInfo(String userId, String housingId, String tag) {
        String url = C.getBaseUrl() + C.GET_HOUSING_HELPINFO;
        KLog.d("GET_HOUSING_HELPINFO url > " + url);
        String data = HttpJsonParamUtil.getInstance()
                .addParam("userId", userId)
                .addParam("housingId", housingId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("GET_HOUSING_HELPINFO data > : " + data);

        RxHttp.postForm(url)
                .add("data", data)
                .add("userId", userId)
                .add("housingId", housingId)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(HousingHelpInfoResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    if (response != null
                            && ("200".equals(response.getCode()) ||
                            "300".equals(response.getCode()))) {
                        view.getHousingHelpInfo(response, tag);
                    } else {
                        // A null response gets a fixed message; otherwise the server's msg is
                        // passed on as it is.
                        view.errorData(response == null ? "访问错误" : response.getMsg(), tag);
                    }
                }, (OnError) info -> {
                    // Errors in the request stream are mapped to a fixed message, so the view
                    // handles them through errorData like a rejected reply.
                    view.errorData("请求失败,请稍后再试!", tag);
                });


    }




}
