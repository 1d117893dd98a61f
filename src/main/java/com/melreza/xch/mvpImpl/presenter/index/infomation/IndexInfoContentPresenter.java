/*
 * Loads the detail content of one information item identified by jpsId. jpsId, device type, system
 * version and login type are each sent twice: once packed into a JSON string under "data" and once
 * as separate form fields. The Gson-parsed reply comes back on the main thread, bound to the
 * activity's lifecycle. Code "200" hands the whole response to getIndexInfoContent, and anything
 * else, including a failed request, ends in errorData with the same tag.
 */
package com.melreza.xch.mvpImpl.presenter.index.infomation;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.index.IndexInfoContentResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class IndexInfoContentPresenter extends BasePresenterImpl<IndexInfoContentContact.view> implements IndexInfoContentContact.presenter {
    private LifecycleBaseActivity mActivity;

    private ApiService apiService;

    public IndexInfoContentPresenter(IndexInfoContentContact.view view, LifecycleBaseActivity activity) {
        super(view);
        this.mActivity = activity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void getIndexInfoContent(String jpsId, String tag) {
        String url = C.getBaseUrl() + C.APP_INDEX_INFO_DETAIL;
        KLog.d("APP_INDEX_INFO_DETAIL url > " + url);
        String data = HttpJsonParamUtil.getInstance()
                .addParam("jpsId", jpsId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_INDEX_INFO_DETAIL data > : " + data);

        RxHttp.postForm(url)
                .add("data", data)
                .add("jpsId", jpsId)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(IndexInfoContentResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    if (response != null
                            && "200".equals(response.getCode())) {
                        view.getIndexInfoContent(response, tag);
                    } else {
                        // A null response gets a fixed message; otherwise the server's own msg is
                        // passed on as it is.
                        view.errorData(response == null ? "访问错误" : response.getMsg(), tag);
                    }
                }, (OnError) info -> {
                    // Errors in the request stream are reported through errorData with a fixed
                    // message rather than only shown, so the view handles every failure through
                    // the same callback.
                    view.errorData("请求失败,请稍后再试!", tag);
                });

    }
}
