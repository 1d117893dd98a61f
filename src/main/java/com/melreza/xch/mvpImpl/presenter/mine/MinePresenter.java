package com.melreza.xch.mvpImpl.presenter.mine;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.notice.UnReadStatResponse;
import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.UserCenterInfoResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;
import com.melreza.xch.utils.network.tool.HttpParamUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * Presenter of the "mine" tab. Every non-null answer goes to the view whatever its code (the view
 * tells success from failure); a missing answer or a failed request goes to errorData.
 */
public class MinePresenter extends BasePresenterImpl<MineContact.view> implements MineContact.presenter {

    private LifecycleBaseFragment mFragment;

    public MinePresenter(MineContact.view view, LifecycleBaseFragment fragment) {
        super(view);
        this.mFragment = fragment;
    }

    @Override
    public Context getContext() {
        return mFragment.getContext();
    }

    @Override
    public void queryPersonByUuidYDD(String userId, String tag) {
        String url = C.getBaseUrl() + C.APP_BOUND_INFO;
        KLog.d("APP_BOUND_INFO url > " + url);
        String jsonParam = HttpParamUtil.getInstance()
                .addParam("userId", userId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        RxHttp.postForm(url)
                .add("data", jsonParam)
                .add("userId", userId)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(AppBoundPersonResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    if (response != null) {
                        view.queryPersonByUuidYDD(response, tag);
                    } else {
                        view.errorData("网络访问失败,请重试!", tag);
                    }
                }, info -> view.errorData("请求失败,请稍后再试!", tag));
    }

    @Override
    public void getUserCenterInfo(String userCenterId, String tag) {
        String url = C.getBaseUrl() + C.APP_USERCENTER_INFO;
        KLog.d("APP_USERCENTER_INFO url > " + url + " userCenterId: " + userCenterId);
        RxHttp.postForm(url)
                .add("userCenterId", userCenterId)
                .asGsonFixedParser(UserCenterInfoResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    if (response != null) {
                        view.getUserCenterInfo(response, tag);
                    } else {
                        view.errorData("网络访问失败,请重试!", tag);
                    }
                }, info -> view.errorData("请求失败,请稍后再试!", tag));
    }

    @Override
    public void queryUnReadStat(String userId, String housingId, String tag) {
        String url = C.getBaseUrl() + C.APP_USER_UNREAD_COUNT;
        KLog.d("APP_USER_UNREAD_COUNT url > " + url);
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("userId", userId)
                .addParam("housingId", housingId)
                .getJsonParam();
        RxHttp.postForm(url)
                .add("data", jsonParam)
                .add("userId", userId)
                .add("housingId", housingId)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(UnReadStatResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    if (response != null) {
                        view.queryUnReadStat(response, tag);
                    } else {
                        view.errorData("访问错误", tag);
                    }
                }, info -> view.errorData("请求失败,请稍后再试!", tag));
    }

    @Override
    public void shareResponse(String userId, String tag) {
        String url = C.getBaseUrl() + C.APP_SHARE;
        KLog.d("APP_SHARE url > " + url + " userId: " + userId);
        RxHttp.postForm(url)
                .add("userId", userId)
                .asGsonFixedParser(BaseResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    if (response != null && "200".equals(response.getCode())) {
                        KLog.d("分享反馈成功");
                    } else {
                        view.errorData(response == null ? "请求错误" : response.getMsg(), tag);
                    }
                }, info -> view.errorData("请求失败,请稍后再试!", tag));
    }
}
