/*
 * Fetches one page of a user's account detail and forwards it to the view. getMoneyDetail builds
 * the paging and device parameters into a JSON string. It posts that string under data together
 * with most of the same values as separate form fields. The reply is parsed into
 * MoneyDetailResponse and delivered on the main thread while the activity is alive.
 */
package com.melreza.xch.mvpImpl.presenter.mine.wallet;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.mine.wallet.MoneyDetailResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class MoneyPresenter extends BasePresenterImpl<MoneyContact.view> implements MoneyContact.presenter {

    private LifecycleBaseActivity mActivity;

    private ApiService apiService;

    public MoneyPresenter(MoneyContact.view view, LifecycleBaseActivity activity) {
        super(view);
        this.mActivity = activity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    /**
     * Success needs a non-null reply whose code equals the string "200". For example, code "401"
     * with msg "y" leads to errorData("y", tag), and a null reply uses a fixed fallback message.
     * curPage and pageSize are sent unchanged as strings under the lowercase keys curpage and
     * pagesize.
     */
    @Override
    public void getMoneyDetail(String userCenterId,String curPage,String pageSize,String tag) {
        String url = C.getBaseUrl() + C.APP_USER_ACCOUNT_DETAIL;
        KLog.d("APP_USER_ACCOUNT_DETAIL url > " + url);

        String jsonParam = HttpParamUtil.getInstance()
                .addParam("userCenterId",userCenterId)
                .addParam("curpage",curPage)
                .addParam("pagesize",pageSize)
                .addParam("type",DeviceUtil.getDeviceType())
                .addParam("version",DeviceUtil.getSystemVersion())
                .addParam("czly",DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d( "APP_USER_ACCOUNT_DETAIL "+"data:>"+jsonParam);

        new Throwable().getStackTrace()[1].getMethodName();

        RxHttp.postForm(url)
                .add("data", jsonParam)
                .add("userCenterId",userCenterId)
                .add("curpage",curPage)
                .add("pagesize",pageSize)
                .add("czly",DeviceUtil.getLoginType())
                .add("type",DeviceUtil.getPhoneModel())
                .add("version",DeviceUtil.getSystemVersion())
                .asGsonFixedParser(MoneyDetailResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    if(response !=null && "200".equals(response.getCode())){
                        view.getMoneyDetail(response,tag);
                    }else{
                        view.errorData(response==null ? "获取余额失败":response.getMsg(),tag);
                    }
                },info -> {
                    // Failures of the request itself stop here after logging and showing the
                    // message; errorData is not called, so the view hears nothing for this tag.
                    KLog.d("Error :"+ info.getErrorCode()+":"+info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });
    }
}
