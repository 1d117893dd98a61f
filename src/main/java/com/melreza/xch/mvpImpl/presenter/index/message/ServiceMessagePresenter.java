/*
 * Drives the service-message screen: it loads one page of a user's service messages, marks
 * messages as read, and deletes messages. Each action is a form POST to its own endpoint built
 * from C.getBaseUrl(). Every request carries its arguments plus device type, system version and
 * DeviceUtil.getLoginType(), sent both in a JSON "data" field and as matching separate form
 * fields. Requests are bound to the fragment through RxLife, so results are delivered on the main
 * thread. Each reply is checked for code "200" before the matching view callback runs; otherwise
 * view.errorData receives a message, always with the caller's tag.
 */
package com.melreza.xch.mvpImpl.presenter.index.message;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.notice.ServiceMessagesNewResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

/*******************************************************************************
 * Description: 服务消息 Presenter
 *******************************************************************************/
public class ServiceMessagePresenter extends BasePresenterImpl<ServiceMessageContact.view>
        implements ServiceMessageContact.presenter {

    private ApiService apiService;
    /**
     * Provides the Context and the lifecycle every request here is bound to, so it must be set
     * before any request is made.
     */
    private LifecycleBaseFragment mFragment;

    public ServiceMessagePresenter(ServiceMessageContact.view view, LifecycleBaseFragment mFragment) {
        super(view);
        this.mFragment = mFragment;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mFragment.getContext();
    }

    @Override
    public void getServiceMessages(String curPage, String itemsPerPage, String userId, String tag) {

        String url = C.getBaseUrl() + C.APP_USER_SERVICE_MESSAGE;
        KLog.d("APP_USER_SERVICE_MESSAGE url > : " + url);
        // The same six values are sent twice: inside this JSON string and as the separate form
        // fields added below.
        String data = HttpJsonParamUtil.getInstance()
                .addParam("curPage", curPage)
                .addParam("itemsPerPage", itemsPerPage)
                .addParam("userId", userId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();

        KLog.d("APP_USER_SERVICE_MESSAGE data > : " + data);

        RxHttp.postForm(url)
                .add("data", data)
                .add("curPage", curPage)
                .add("itemsPerPage", itemsPerPage)
                .add("userId", userId)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(ServiceMessagesNewResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(
                        response -> {
                            // "200" hands the page to getServiceMessages; "300" reports a fixed
                            // no-data text rather than the server's msg; other codes pass the
                            // server's msg, or a fixed access-error text for a null body.
                            if (response != null && "200".equals(response.getCode())) {
                                view.getServiceMessages(response, tag);
                            } else if ("300".equals(response.getCode())) {
                                view.errorData(
                                        "没有数据", tag);
                            }else {
                                view.errorData(
                                        response == null ? "访问错误" : response.getMsg(), tag);
                            }

                        },
                        info -> view.errorData("请求失败,请稍后再试!", tag)

                );

    }

    @Override
    public void readServiceMessage(String userId, String ids, String tag) {

        String url = C.getBaseUrl() + C.APP_USER_SET_READ_SERVICE_MESSAGE;
        KLog.d("APP_USER_SET_READ_SERVICE_MESSAGE url > : " + url);
        // ids is forwarded as a single string exactly as the caller built it; this method neither
        // splits nor checks it.
        String data = HttpJsonParamUtil.getInstance()
                .addParam("userId", userId)
                .addParam("ids", ids)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();

        KLog.d("APP_USER_SET_READ_SERVICE_MESSAGE data > : " + data);

        RxHttp.postForm(url)
                .add("data", data)
                .add("userId", userId)
                .add("ids", ids)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(BaseResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(
                        response -> {
                            // Only code "200" is treated as success; there is no "300" branch
                            // here, so every other code reports the server's msg through
                            // errorData.
                            if (response != null && "200".equals(response.getCode())) {
                                view.readServiceMessage(response, tag);
                            } else {
                                view.errorData(
                                        response == null ? "访问错误" : response.getMsg(), tag);
                            }
                        },
                        info -> view.errorData("请求失败,请稍后再试!", tag)
                );


    }

    @Override
    public void delServiceMessage(String userId, String ids, String tag) {

        String url = C.getBaseUrl() + C.APP_USER_DELETE_SERVICE_MESSAGE;
        KLog.d("APP_USER_DELETE_SERVICE_MESSAGE url > : " + url);
        // Same request shape as readServiceMessage, sent to the delete endpoint instead.
        String data = HttpJsonParamUtil.getInstance()
                .addParam("userId", userId)
                .addParam("ids", ids)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();

        KLog.d("APP_USER_DELETE_SERVICE_MESSAGE data > : " + data);

        RxHttp.postForm(url)
                .add("data", data)
                .add("userId", userId)
                .add("ids", ids)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(BaseResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(
                        response -> {
                            // Success again means code "200"; any other reply, including a null
                            // body, goes to errorData, and transport failures give the fixed
                            // request-failed text.
                            if (response != null && "200".equals(response.getCode())) {
                                view.delServiceMessage(response, tag);
                            } else {
                                view.errorData(
                                        response == null ? "访问错误" : response.getMsg(), tag);
                            }
                        },
                        info -> view.errorData("请求失败,请稍后再试!", tag)

                );


    }

}
