/*
 * Looks up a person's parking lots for a housing by posting a form request, then routes the parsed
 * reply to the view: code 200 means success, anything else is an error message. The request is
 * tied to the host fragment's lifecycle and its callbacks run on the main thread. The caller's tag
 * is handed back untouched so the view can match each reply to its call.
 */
package com.melreza.xch.mvpImpl.presenter.house.parking;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.car.QueryPhoneLotsResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class HouseParkingPresenter extends BasePresenterImpl<HouseParkingContact.view>
        implements HouseParkingContact.presenter {

    /**
     * Host fragment; it supplies the context and the lifecycle that the request subscription
     * follows.
     */
    private LifecycleBaseFragment mFragment;
    private ApiService                 apiService;

    public HouseParkingPresenter(HouseParkingContact.view view, LifecycleBaseFragment fragment) {
        super(view);
        this.mFragment = fragment;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mFragment.getContext();
    }

    @Override
    public void queryParkCarPositionByPersonIdYDD(String personId, String housingId,String uuid,
                                                  String tag) {
        String url = C.getBaseUrl() + C.APP_USER_LOTS_BYID;
        KLog.d("APP_USER_LOTS_BYID  url > " + url);
        // The same fields are sent twice: packed as JSON in the data field and again as separate
        // form fields below.
        String data = HttpJsonParamUtil.getInstance()
                                       .addParam("personId", personId)
                                       .addParam("housingId", housingId)
                                       .addParam("type", DeviceUtil.getPhoneModel())
                                       .addParam("version", DeviceUtil.getSystemVersion())
                                       .addParam("uuid", uuid)
                                       .getJsonParam();
        KLog.d("APP_USER_LOTS_BYID  data: >" + data);

        RxHttp.postForm(url)
                .add("data", data)
                .add("personId", personId)
                .add("housingId", housingId)
                .add("uuid",uuid)
                .add("type", DeviceUtil.getPhoneModel())
                .add("version", DeviceUtil.getSystemVersion())
                .asGsonFixedParser(QueryPhoneLotsResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    // Only the string code 200 counts as success; a null response or any other
                    // code goes to errorData, with a fixed fallback text when the response itself
                    // is null.
                    if (null != response && "200".equals(response.getCode())) {
                        view.queryParkCarPositionByPersonIdYDD(response, tag);
                    } else {
                        view.errorData(null == response ? "开门失败" : response.getMsg(), tag);
                    }
                }, (OnError) info -> {
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });
    }
}
