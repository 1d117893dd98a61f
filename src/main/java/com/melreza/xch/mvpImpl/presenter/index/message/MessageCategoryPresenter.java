/*
 * Fetches unread-message statistics for a user and house from an endpoint built from
 * C.getBaseUrl() and hands them to the message-category view. The request sends the ids with
 * device type, system version and DeviceUtil.getLoginType(), both inside a JSON "data" field and
 * as separate form fields. It is bound to the activity through RxLife, so the result is delivered
 * on the main thread.
 */
package com.melreza.xch.mvpImpl.presenter.index.message;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.homepage.notice.UnReadStatResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class MessageCategoryPresenter extends BasePresenterImpl<MessageCategoryContact.view>
        implements MessageCategoryContact.presenter {

    private ApiService apiService;
    /**
     * Serves as both the presenter's Context and the lifecycle owner the request is bound to.
     */
    private LifecycleBaseActivity mActivity;

    public MessageCategoryPresenter(MessageCategoryContact.view view, LifecycleBaseActivity activity) {
        super(view);
        mActivity = activity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        // The activity itself is returned as the Context, whereas the fragment-based presenters
        // here ask their fragment for one.
        return mActivity;
    }

    @Override
    public void queryUnReadStat(String userId, String housingId, String tag) {
        String url = C.getBaseUrl() + C.APP_USER_UNREAD_COUNT;
        KLog.d("APP_USER_UNREAD_COUNT url > " + url);
        String data = HttpJsonParamUtil.getInstance()
                .addParam("userId", userId)
                .addParam("housingId", housingId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version",DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();

        KLog.d("APP_USER_UNREAD_COUNT data:>" + data);

        RxHttp.postForm(url)
                .add("data", data)
                .add("userId", userId)
                .add("housingId", housingId)
                .add("type",DeviceUtil.getDeviceType())
                .add("version",DeviceUtil.getSystemVersion())
                .add("czly",DeviceUtil.getLoginType())
                .asGsonFixedParser(UnReadStatResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(
                        response -> {
                            // Only code "200" reaches queryUnReadStat. Any other code shows the
                            // server's msg, or a fixed access-error text when the body parsed to
                            // null. A network or parse failure shows a fixed request-failed text.
                            if (response != null && "200".equals(response.getCode())) {
                                view.queryUnReadStat(response, tag);
                            } else {
                                view.errorData(
                                        response == null ? "访问错误" : response.getMsg(), tag);
                            }
                        },
                        info -> view.errorData("请求失败,请稍后再试!", tag));

    }
}
