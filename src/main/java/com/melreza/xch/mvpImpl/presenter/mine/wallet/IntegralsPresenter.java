/*
 * Fetches one page of a user's points detail and forwards it to the view. getIntegralDetail builds
 * the paging and device parameters into a JSON string. It posts that string under data alongside
 * most of the same values as plain form fields. The reply is parsed into IntegralDetailResponse
 * and delivered on the main thread for as long as the activity lives.
 */
package com.melreza.xch.mvpImpl.presenter.mine.wallet;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.mine.wallet.IntegralDetailResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class IntegralsPresenter extends BasePresenterImpl<IntegralsContact.view> implements IntegralsContact.presenter{

    private LifecycleBaseActivity mActivity;

    private ApiService apiService;

    public IntegralsPresenter(IntegralsContact.view view,LifecycleBaseActivity activity) {
        super(view);
        this.mActivity = activity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    /**
     * A reply counts as success only when it is non-null and its code is the string "200". For
     * example, code "500" with msg "x" calls errorData("x", tag), while a null reply sends a fixed
     * fallback message instead. Paging values pass through as strings under the lowercase keys
     * curpage and pagesize.
     */
    @Override
    public void getIntegralDetail(String userCenterId,String curPage,String pageSize,String tag) {
        String url = C.getBaseUrl() + C.APP_USER_INTEGRAL_DETAIL;
        KLog.d("APP_USER_INTEGRAL_DETAIL url > " + url);

        String jsonParam = HttpParamUtil.getInstance()
                .addParam("userCenterId",userCenterId)
                .addParam("curpage",curPage)
                .addParam("pagesize",pageSize)
                .addParam("type",DeviceUtil.getDeviceType())
                .addParam("version",DeviceUtil.getSystemVersion())
                .addParam("czly",DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d( "APP_USER_INTEGRAL_DETAIL "+"data:>"+jsonParam);

        RxHttp.postForm(url)
                .add("data", jsonParam)
                .add("userCenterId",userCenterId)
                .add("curpage",curPage)
                .add("pagesize",pageSize)
                .add("czly",DeviceUtil.getLoginType())
                .add("type",DeviceUtil.getPhoneModel())
                .add("version",DeviceUtil.getSystemVersion())
                .asGsonFixedParser(IntegralDetailResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    if(response !=null && "200".equals(response.getCode())){
                        view.getIntegralDetail(response,tag);
                    }else{
                        view.errorData(response==null ? "获取积分失败":response.getMsg(),tag);
                    }
                },info -> {
                    // Transport and parse errors are only logged and shown via the error object;
                    // the view gets no errorData call for them, so a pending tag stays unanswered.
                    KLog.d("Error :"+ info.getErrorCode()+":"+info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });
    }
}
