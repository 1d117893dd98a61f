/*
 * Fetches one page of information entries for the home-page list. The paging and filter values are
 * packed into a JSON string sent under "data", while device type, system version and login type go
 * both inside that JSON and as separate form fields. The Gson-parsed reply is delivered on the
 * main thread, bound to the activity's lifecycle, and the caller's tag is passed back with every
 * result.
 */
package com.melreza.xch.mvpImpl.presenter.index.infomation;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.response.homepage.AppIndexInfosResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class IndexInfoMorePresenter extends BasePresenterImpl<IndexInfoMoreContact.view> implements IndexInfoMoreContact.presenter {
    private LifecycleBaseActivity mActivity;

    private ApiService apiService;

    public IndexInfoMorePresenter(IndexInfoMoreContact.view view, LifecycleBaseActivity activity) {
        super(view);
        this.mActivity = activity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void getIndexInfomations(String isShow, String housingId, String nrType, String curPage, String itemsPerPage, String tag) {

        String url = C.getBaseUrl() + C.APP_INDEX_INFORMATION;
        KLog.d("APP_INDEX_INFORMATION url > " + url);
        HttpJsonParamUtil httpJsonParamUtil = HttpJsonParamUtil.getInstance();

        httpJsonParamUtil.addParam("isShow", isShow);
        httpJsonParamUtil.addParam("housingId", housingId);
        // When StringUtils.isEmpty reports nrType as empty, the key is left out, so the JSON has
        // no nrType entry at all; every other value is added unconditionally.
        if (!StringUtils.isEmpty(nrType)) {
            httpJsonParamUtil.addParam("nrType", nrType);
        }
        httpJsonParamUtil.addParam("curPage", curPage);
        httpJsonParamUtil.addParam("itemsPerPage", itemsPerPage);
        httpJsonParamUtil.addParam("type", DeviceUtil.getDeviceType());
        httpJsonParamUtil.addParam("version", DeviceUtil.getSystemVersion());
        httpJsonParamUtil.addParam("czly", DeviceUtil.getLoginType());
        String data = httpJsonParamUtil.getJsonParam();
        KLog.d("APP_INDEX_INFORMATION data > : " + data);

        // Only data and the three device fields are sent as form fields, so housingId, isShow,
        // nrType and the paging values travel solely inside the JSON.
        RxHttp.postForm(url)
                .add("data", data)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(AppIndexInfosResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    // Both "200" and "300" count as success here, so a "300" reply reaches
                    // queryCmuAppJpshowYDD just like a normal one; any other code, or a null
                    // response, goes to errorData.
                    if (response != null
                            && ("200".equals(response.getCode()) ||
                            "300".equals(response.getCode()))) {
                        view.queryCmuAppJpshowYDD(response, tag);
                    } else {
                        view.errorData(response == null ? "访问错误" : response.getMsg(), tag);
                    }
                }, (OnError) info -> {
                    // Errors in the request stream are turned into a fixed message, so the view
                    // sees them through errorData like a rejected reply.
                    view.errorData("请求失败,请稍后再试!", tag);
                });

    }


}
