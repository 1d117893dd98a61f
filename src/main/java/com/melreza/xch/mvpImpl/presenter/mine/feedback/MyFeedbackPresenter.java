/*
 * Fetches the feedback entries a user has submitted and routes the outcome to one of three view
 * callbacks. The user id and a fixed messageType of "2" are packed into a JSON "data" field and
 * posted with the device fields. Code "200" delivers the list, "300" signals no data, and any
 * other code, or a null body, reports an error.
 */
package com.melreza.xch.mvpImpl.presenter.mine.feedback;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.mine.question.MyFeedbackResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class MyFeedbackPresenter extends BasePresenterImpl<MyFeedbackContact.view> implements MyFeedbackContact.presenter {
    /**
     * Context provider and the lifecycle owner that RxLife binds the request to.
     */
    private LifecycleBaseActivity mActivity;
    private ApiService apiService;

    public MyFeedbackPresenter(MyFeedbackContact.view view, LifecycleBaseActivity activity) {
        super(view);
        this.mActivity = activity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }


    @Override
    public void queryRevisions(String userId, String tag) {
        String key = C.getBaseUrl() + C.APP_COMMON_QUESTION_CATEGORIES;
        // Index 1 of the stack trace is the caller's frame, so the log line names the method that
        // called queryRevisions.
        String method = new Throwable().getStackTrace()[1].getMethodName();

        String params = HttpParamUtil.getInstance()
                .addParam("usId", userId)
                .addParam("messageType", "2")
                .getJsonParam();
        KLog.d(method + " data > : " + params);

        RxHttp.postForm(key)
                .add("data", params)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())

                .asGsonFixedParser(MyFeedbackResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    if (response != null && "200".equals(response.getCode())) {
                        view.queryRevisions(response, tag);
                    } else {
                        // "300" is treated as an empty result rather than a failure, so the view
                        // can show its empty state through noData with an empty message.
                        if (response != null && "300".equals(response.getCode())){
                            view.noData("", tag);
                        }else{
                            view.errorData(response == null ? "" : response.getMsg(), tag);
                        }
                    }
                }, (OnError) info -> {
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });
    }

}
