/*
 * Loads the communities linked to a user and sets one as the default. It uses the same pattern as
 * the finder presenter: a JSON "data" string from HttpJsonParamUtil, a form POST through RxHttp,
 * Gson parsing, and a subscription bound to the activity by RxLife.asOnMain. A code string of
 * "200" counts as success and sends the response to the view. Any other code sends the server
 * message to errorData, and a null body sends the fixed text 授权失败. Network and parse failures also
 * reach errorData with the caller's tag.
 */
package com.melreza.xch.mvpImpl.presenter.common.community;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.user.QueryHousingResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class PickCommunityPresenter extends BasePresenterImpl<PickCommunityContact.view>
        implements PickCommunityContact.presenter {
    private LifecycleBaseActivity mActivity;
    private ApiService apiService;


    /**
     * The activity is both the Context for the view and the lifecycle owner that ends the
     * subscriptions.
     */
    public PickCommunityPresenter(PickCommunityContact.view view, LifecycleBaseActivity mActivity) {
        super(view);
        this.mActivity = mActivity;
        apiService = new ApiServiceImpl();

    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    /**
     * 查询住户在哪些小区居住
     * APP_USER_COMMUNITIES
     *
     * @param userId
     * @param tag
     */
    @Override
    public void queryHousingByPersonRegist(String userId, String tag) {
        String baseUrl = C.getBaseUrl() + C.APP_USER_COMMUNITIES;
        KLog.d("APP_USER_COMMUNITIES url > " + baseUrl);
        // The user id, device model and system version go inside the JSON data here and are also
        // added again below as plain form fields.
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("userId", userId)
                .addParam("type", DeviceUtil.getPhoneModel())
                .addParam("version", DeviceUtil.getSystemVersion())
                .getJsonParam();
        KLog.d("APP_USER_COMMUNITIES data:" + jsonParam);
        RxHttp.postForm(baseUrl)
                .add("data", jsonParam)
                .add("userId", userId)
                .add("type", DeviceUtil.getPhoneModel())
                .add("version", DeviceUtil.getSystemVersion())
                .asGsonFixedParser(QueryHousingResponse.class)
                .as((RxLife.asOnMain(mActivity)))
                .subscribe(o -> {
                    // The code is compared as a string, so a numeric-looking code such as "0"
                    // still counts as failure.
                    if (o != null && "200".equals(o.getCode())) {
                        view.queryHousingByPersonRegist(o, tag);
                    } else {
                        view.errorData(o == null ? "授权失败" : o.getMsg(), tag);
                    }
                }, throwable -> {
                    // Failures are logged and shown by the error object, then passed to errorData.
                    KLog.d("Error :" + throwable.getErrorCode() + ":" + throwable.getErrorMsg());
                    throwable.show(throwable.getErrorMsg());
                    view.errorData(throwable.getErrorMsg(), tag);

                });


    }

    /**
     * This request and its handling match FindCommunityPresenter.setDefaultHousingYDD line for
     * line, so the two stay in step only if both are edited together.
     */
    @Override
    public void setDefaultHousingYDD(String uuid, String identifier, String userId, String housingId, String type, String tag) {
        String baseUrl = C.getBaseUrl() + C.APP_SET_DEFAULT_COMMUNITY;
        KLog.d("APP_SET_DEFAULT_COMMUNITY url > " + baseUrl);
        // housingId fills both the "defaultHousing" and "housingId" keys, and type is the caller's
        // value, not the device model.
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("uuid", uuid)
                .addParam("defaultHousing", housingId)
                .addParam("identifier", identifier)
                .addParam("type", type)
                .addParam("userId", userId)
                .addParam("housingId", housingId)
                .getJsonParam();
        KLog.d("APP_SET_DEFAULT_COMMUNITY ", "data: >" + jsonParam);
        // The view gets no callback on success; failures are logged and passed to errorData.
        RxHttp.postForm(baseUrl)
                .add("data", jsonParam)
                .asGsonFixedParser(BaseResponse.class)
                .as((RxLife.asOnMain(mActivity)))
                .subscribe(o -> {
                    if (o != null && "200".equals(o.getCode())) {
                    } else {
                        view.errorData(o == null ? "授权失败" : o.getMsg(), tag);
                    }
                }, throwable -> {
                    // Unlike queryHousingByPersonRegist, this error path does not call
                    // throwable.show; it only logs the error and forwards it to errorData.
                    KLog.d("Error :" + throwable.getErrorCode() + ":" + throwable.getErrorMsg());
                    view.errorData(throwable.getErrorMsg(), tag);
                });
    }


}
