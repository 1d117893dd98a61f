/*
 * Fetches a person's payment records for one housing unit and passes the result to the bound view.
 * The request parameters, including device details, are built as one JSON string and posted as the
 * form field "data". The reply is parsed into PropertyPaymentRecordsResponse. The fragment given
 * at construction ties each request to its lifecycle and also supplies the context.
 */
package com.melreza.xch.mvpImpl.presenter.property.payment;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.entity.property.PropertyPaymentRecordsResponse;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class PropertyPaymentRecordPresenter extends BasePresenterImpl<PropertyPaymentRecordContact.view> implements PropertyPaymentRecordContact.presenter {

    private ApiService apiService;
    private LifecycleBaseFragment mFragment;

    public PropertyPaymentRecordPresenter(PropertyPaymentRecordContact.view view, LifecycleBaseFragment fragment) {
        super(view);
        this.mFragment = fragment;
        apiService = new ApiServiceImpl();
    }

    @Override
    public void getPaymentRecords(String housingId, String personId, String tag) {
        String mUrl = C.getBaseUrl() + C.APP_PROPERTY_GET_PAYMENT_RECORD;
        KLog.d("APP_PROPERTY_GET_PAYMENT_RECORD url > " + mUrl);
        String params = HttpParamUtil.getInstance()
                .addParam("personId", personId)
                .addParam("housingId", housingId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_PROPERTY_GET_PAYMENT_RECORD data:>" + params);
        // Network or parsing failures skip the code check and reach the OnError handler, which
        // reports a fixed retry message.
        RxHttp.postForm(mUrl)
                .add("data", params)
                .asGsonFixedParser(PropertyPaymentRecordsResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe((response) -> {
                    // Only code "200" counts as success. Any other code forwards the server's
                    // message, and a null response forwards the fixed text "访问错误".
                    if (response != null && "200".equals(response.getCode())) {
                        view.getPaymentRecords(response,tag);
                    } else {
                        view.errorData(response == null ? "访问错误" : response.getMsg(),tag);
                    }
                }, (OnError) (info) -> view.errorData("请求失败,请稍后再试!",tag));
    }

    @Override
    public Context getContext() {
        // This returns whatever context the fragment reports at call time.
        return mFragment.getContext();
    }

}
