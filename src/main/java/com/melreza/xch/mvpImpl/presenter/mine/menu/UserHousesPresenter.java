/*
 * Loads the houses for a person within a housing by posting one form request and passes the
 * outcome to the view. getUserHouses builds a JSON data string of the two ids and also sends the
 * ids and device details as form fields. It parses the reply into UserHousesNewResponse on the
 * main thread under the activity's lifecycle, then splits it on a "200" code into getUserHouses or
 * errorData. Stream failures go to onGetUserHousesError.
 */
package com.melreza.xch.mvpImpl.presenter.mine.menu;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.house.UserHousesNewResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class UserHousesPresenter extends BasePresenterImpl<UserHousesContact.view> implements UserHousesContact.presenter {
    private LifecycleBaseActivity mActivity;

    private ApiService apiService;

    public UserHousesPresenter(UserHousesContact.view v, LifecycleBaseActivity activity) {
        super(v);
        mActivity = activity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void getUserHouses(String personId, String housingId, String tag) {
        String url = C.getBaseUrl() + C.APP_USER_HOUSES_NEW;
        KLog.d("APP_USER_HOUSES_NEW url > " + url);

        // This JSON comes from HttpParamUtil rather than HttpJsonParamUtil and holds only the two
        // ids. The device details travel only as form fields.
        String param = HttpParamUtil.getInstance()
                .addParam("personId", personId)
                .addParam("housingId", housingId)
                .getJsonParam();
        KLog.d("APP_USER_HOUSES_NEW data:>" + param);

        // The form's type field carries DeviceUtil.getPhoneModel(), not getDeviceType(), and no
        // czly field is sent.
        RxHttp.postForm(url)
                .add("data", param)
                .add("personId", personId)
                .add("housingId", housingId)
                .add("type", DeviceUtil.getPhoneModel())
                .add("version", DeviceUtil.getSystemVersion())
                .asGsonFixedParser(UserHousesNewResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
            // A null response, or any code other than exactly "200" (for example "201"), goes to
            // errorData. A null response gets the fixed fallback text instead of getMsg.
            if ("200".equals(response!= null ? response.getCode():"")) {
                //请求成功
                this.view.getUserHouses(response, tag);
            } else {
                //请求失败
                this.view.errorData(response!= null ? response.getMsg() : "\u83b7\u53d6\u623f\u5c4b\u4fe1\u606f\u5931\u8d25", tag);
            }
        }, UserHousesPresenter::onGetUserHousesError);
    }

    /**
     * Logs the code and message and shows the message through ErrorInfo. The view is not told, so
     * a screen waiting on this tag gets no callback for these failures.
     */
    static void onGetUserHousesError(ErrorInfo error) throws Exception {
        KLog.d("Error :" + error.getErrorCode() + ":" + error.getErrorMsg());
        error.show(error.getErrorMsg());
    }
}
