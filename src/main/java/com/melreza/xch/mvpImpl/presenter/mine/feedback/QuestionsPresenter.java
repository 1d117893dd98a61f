/*
 * Loads the common question groups and the details of one group. Each is posted as a form with the
 * device fields, and its JSON reply is parsed with Gson and delivered on the main thread. Both
 * requests share one outcome rule: code "200" goes to the data callback, "300" goes to noData with
 * an empty message, and any other code or a null body goes to errorData. The detail request echoes
 * the caller's position back, so the view can attach the details to the group they came from.
 */
package com.melreza.xch.mvpImpl.presenter.mine.feedback;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.mine.question.QuestionGroupResponse;
import com.melreza.xch.bean.mine.question.QuestionResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class QuestionsPresenter extends BasePresenterImpl<QuestionsContact.view> implements QuestionsContact.presenter {
    /**
     * Context provider and the lifecycle owner that RxLife binds both requests to.
     */
    private LifecycleBaseActivity mActivity;
    private ApiService apiService;

    public QuestionsPresenter(QuestionsContact.view view, LifecycleBaseActivity activity) {
        super(view);
        this.mActivity = activity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void queryQueManW(String tag) {
        String key = C.getBaseUrl() + C.APP_COMMON_QUESTIONS;
        KLog.d("APP_COMMON_QUESTIONS url > " + key);

        RxHttp.postForm(key)
                .add("data", "{}")
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(QuestionGroupResponse.class)

                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    if (response != null && "200".equals(response.getCode())) {
                        view.queryQueManW(response, tag);
                    } else {
                        // "300" is an empty result, not a failure, so it goes to noData instead of
                        // errorData.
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

    @Override
    public void queryQueManDtlW(int position, String qmId, String tag) {
        String key = C.getBaseUrl() + C.APP_COMMON_QUESTION_DETAIL;
        // Index 1 of the stack trace is the caller's frame, so the log line names the method that
        // called queryQueManDtlW.
        String method = new Throwable().getStackTrace()[1].getMethodName();
        // qmId is the only field in the JSON data payload.
        String params = HttpParamUtil.getInstance()
                .addParam("qmId", qmId)
                .getJsonParam();
        KLog.d(method + " data > : " + params);

        RxHttp.postForm(key)
                .add("data", params)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(QuestionResponse.class)

                .as(RxLife.asOnMain(mActivity))
                .subscribe(isSuccess -> {
                    // position plays no part in the request; it is carried through the closure so
                    // that, for example, details requested for position 3 come back as
                    // queryQueManDtlW(3, ...).
                    if (isSuccess != null && "200".equals(isSuccess.getCode())) {
                        view.queryQueManDtlW(position, isSuccess, tag);
                    } else {
                        if (isSuccess != null && "300".equals(isSuccess.getCode())){
                            view.noData("", tag);
                        }else {
                        view.errorData(isSuccess == null ? "" : isSuccess.getMsg(), tag);
                        }
                    }
                }, (OnError) info -> {
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });
    }
}
