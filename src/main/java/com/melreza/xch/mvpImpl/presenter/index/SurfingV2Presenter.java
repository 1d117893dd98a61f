/*
 * Presenter for the nearby tab of the home page. It sends form-encoded POSTs for the paged menu
 * and for the paged information list, and passes the parsed replies to the view. Both requests put
 * their parameters into a JSON data field next to the device type, system version and czly fields.
 * Both are bound to the fragment with RxLife.asOnMain, so callbacks run on the main thread, and
 * both echo webSocketMsg back to the view.
 */
package com.melreza.xch.mvpImpl.presenter.index;

import android.content.Context;
import android.text.TextUtils;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.homepage.IndexMenuResponse;
import com.melreza.xch.bean.response.homepage.AppIndexInfosResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * 首页-周边Presenter层
 */
public class SurfingV2Presenter extends BasePresenterImpl<SurfingV2Contact.view>
        implements SurfingV2Contact.presenter {

    private ApiService apiService;
    /**
     * Provides the Context and the lifecycle that both requests are bound to; it must be non-null
     * before either request is made.
     */
    private LifecycleBaseFragment mFragment;

    public SurfingV2Presenter(SurfingV2Contact.view view,LifecycleBaseFragment fragment) {
        super(view);
        this.mFragment = fragment;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        // Delegates to the fragment, so this returns null while the fragment is not attached.
        return mFragment.getContext();
    }

    /**
     * 首页菜单
     * @param currentPage
     * @param pageSize
     * @param companyId
     */
    @Override
    public void queryCmuAppMenuByPagingYDD(String currentPage, String pageSize, String companyId, String webSocketMsg) {
        String url = C.getBaseUrl() + C.APP_INDEX_MENU;
        KLog.d("APP_INDEX_MENU url > " + url);
        // The page values are parsed with Integer.valueOf and sent as numbers, e.g. "1" becomes 1;
        // a null or non-numeric string throws NumberFormatException before the request starts.
        // isShow is always "Y" for this query.
        String data = HttpJsonParamUtil.getInstance()
                .addParam("curPage", Integer.valueOf(currentPage))
                .addParam("itemsPerPage", Integer.valueOf(pageSize))
                .addParam("isShow", "Y")
                .addParam("housingId", companyId)
                .getJsonParam();

        KLog.d("APP_INDEX_MENU data:" + data);

        RxHttp.postForm(url)
                .add("data", data)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(IndexMenuResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    // Only "200" delivers the menu; a null body sends the fixed fallback text to
                    // errorData, and any other code sends the server's msg.
                    if (response != null && "200".equals(response.getCode())) {
                        view.queryCmuAppMenuByPagingYDD(response, webSocketMsg);
                    } else {
                        view.errorData(response == null ? "访问错误" : response.getMsg(), webSocketMsg);
                    }

                }, error -> {
                    // Transport and parse failures drop the throwable and report a fixed retry
                    // message.
                    view.errorData("请求失败,请稍后再试!", webSocketMsg);
                });

    }


    /**
     * view层调用接口首页信息 页面
     *
     * @param isTopFlag 作为 isShow 参数传递
     * @param companyId 小区ID
     * @param type      查询内容类型，为空时不传递
     * @param currentPage
     * @param pageSize
     */
    @Override
    public void getIndexInfo(String isTopFlag, String companyId, String type, String currentPage, String pageSize, String webSocketMsg) {
        String url = C.getBaseUrl() + C.APP_INDEX_INFORMATION;
        KLog.d("APP_INDEX_INFORMATION url > " + url);
        String data;

        // TextUtils.isEmpty is true for both null and "", so nrType is left out of data in either
        // case. Unlike the menu query, curPage and itemsPerPage are sent as strings here.
        if (!TextUtils.isEmpty(type)) {
            data = HttpJsonParamUtil.getInstance()
                    .addParam("isShow", isTopFlag)
                    .addParam("housingId", companyId)
                    .addParam("nrType", type)
                    .addParam("curPage", currentPage)
                    .addParam("itemsPerPage", pageSize)
                    .getJsonParam();
        } else {
            data = HttpJsonParamUtil.getInstance()
                    .addParam("isShow", isTopFlag)
                    .addParam("housingId", companyId)
                    .addParam("curPage", currentPage)
                    .addParam("itemsPerPage", pageSize)
                    .getJsonParam();
        }

        KLog.d("APP_INDEX_INFORMATION data > : " + data);
        RxHttp.postForm(url)
                .add("data", data)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(AppIndexInfosResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    // Both "200" and "300" count as a usable reply and go to getIndexInfo; the
                    // early return stops errorData from firing as well.
                    if (response != null && ("200".equals(response.getCode()) || "300".equals(response.getCode()))) {
                        view.getIndexInfo(response, webSocketMsg);
                        return;
                    }
                    view.errorData(response == null ? "访问错误" : response.getMsg(), webSocketMsg);
                }, error -> {
                    // Network or parse failures go to errorData with a fixed retry message,
                    // whatever the cause.
                    view.errorData("请求失败,请稍后再试!", webSocketMsg);
                });

    }


}
