/*
 * Fetches a user's parking lots from the same endpoint constant as the house parking lookup, but
 * bound to an activity instead of a fragment. It posts the fields both as JSON and as form fields,
 * parses the reply into the lots response, and passes it or an error message to the view with the
 * caller's tag.
 */
package com.melreza.xch.mvpImpl.presenter.house.parking.car;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.car.QueryPhoneLotsResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class UserLotInfoPresenter extends BasePresenterImpl<UserLotInfoContact.view> implements
        UserLotInfoContact.presenter
{
    private LifecycleBaseActivity mActivity;
    private ApiService            apiService;

    public UserLotInfoPresenter(UserLotInfoContact.view view, LifecycleBaseActivity activity) {
        super(view);
        this.mActivity = activity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        // The host activity itself is returned as the context.
        return mActivity;
    }

    @Override
    public void getUserPakinglot(String personId, String housingId, String uuid,String tag) {
        String url = C.getBaseUrl() + C.APP_USER_LOTS_BYID;
        KLog.d("APP_USER_LOTS_BYID url > " + url);
        String data = HttpJsonParamUtil.getInstance()
                .addParam("personId", personId)
                .addParam("housingId", housingId)
                .addParam("uuid",uuid)
                .addParam("type", DeviceUtil.getPhoneModel())
                .addParam("version", DeviceUtil.getSystemVersion())
                .getJsonParam();
        KLog.d("APP_USER_LOTS_BYID  data: >" + data);

        // RxLife ties the subscription to the activity's lifecycle and delivers results on the
        // main thread.
        RxHttp.postForm(url)
                .add("data", data)
                .add("personId", personId)
                .add("housingId", housingId)
                .add("uuid",uuid)
                .add("type", DeviceUtil.getPhoneModel())
                .add("version", DeviceUtil.getSystemVersion())
                .asGsonFixedParser(QueryPhoneLotsResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    // Success means a non-null response whose code is the string 200; otherwise
                    // errorData receives the server message, or a fixed fallback text when the
                    // response is null.
                    if (null != response && "200".equals(response.getCode())) {
                        view.getUserPakinglot(response, tag);
                    } else {
                        view.errorData(null == response ? "获取车位信息失败" : response.getMsg(),tag);
                    }
                }, (OnError) info -> {
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });
    }
}
