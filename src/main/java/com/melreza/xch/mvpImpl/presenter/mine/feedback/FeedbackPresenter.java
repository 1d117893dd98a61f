/*
 * Sends the feedback screen's three requests as form posts: loading the common question groups,
 * submitting a feedback entry and uploading photos. Each request appends the device type, system
 * version and login type fields, parses the JSON body with Gson into a response class, and
 * delivers it on the main thread bound to the activity's lifecycle. A body with code "200" goes to
 * the matching view callback, and any other body goes to errorData. Transport and parse failures
 * are logged and shown through OnError and never reach the view.
 */
package com.melreza.xch.mvpImpl.presenter.mine.feedback;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.mine.question.FeedbackResponse;
import com.melreza.xch.bean.mine.question.QuestionGroupResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpParamUtil;

import java.io.File;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class FeedbackPresenter extends BasePresenterImpl<FeedbackContact.view> implements FeedbackContact.presenter {
    /**
     * Supplies the context, and the lifecycle that RxLife ties every request to, so subscriptions
     * are disposed along with the activity.
     */
    private LifecycleBaseActivity mActivity;
    private ApiService apiService;

    public FeedbackPresenter(FeedbackContact.view view, LifecycleBaseActivity activity) {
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
        String method = new Throwable().getStackTrace()[1].getMethodName();
        KLog.d("APP_COMMON_QUESTIONS url > " + key);
        RxHttp.postForm(key)

                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(QuestionGroupResponse.class)

                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    // A null body or any code other than "200" counts as a failure; the tag is
                    // passed back so the view can match the answer to its request.
                    if (response != null && "200".equals(response.getCode())) {
                        view.queryQueManW(response, tag);
                    } else {
                        view.errorData(response == null ? "" : response.getMsg(), tag);
                    }
                }, (OnError) info -> {
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });

    }

    @Override
    public void addQueRefer(String ctCode, String chType, String usId, String usName, String qrDesc, String fkFile, String value1, String value2, String tag) {
        String key = C.getBaseUrl() + C.APP_SUBMIT_QUESTION;
        // Index 1 of a fresh Throwable's stack trace is the frame that called addQueRefer, so the
        // data log line below carries the caller's method name.
        String method = new Throwable().getStackTrace()[1].getMethodName();
        KLog.d("APP_SUBMIT_QUESTION url > " + key);
        // HttpParamUtil gathers the fields into one JSON string, which is sent as the single form
        // field "data" next to the device fields.
        String params = HttpParamUtil.getInstance()
                .addParam("usId", usId)
                .addParam("usName", usName)
                .addParam("housingId",qrDesc)
                .addParam("qrPhone", fkFile)
                .addParam("messageType", value1)
                .addParam("messageContent", value2)
                .getJsonParam();
        KLog.d(method + " data > : " + params);
        RxHttp.postForm(key)
                .add("data", params)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(FeedbackResponse.class)

                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    if (response != null && "200".equals(response.getCode())) {
                        view.addQueRefer(response, tag);
                    } else {
                        // Code "300" reaches errorData with an empty message instead of the
                        // server's text, so the view gets no message for that case.
                        if (response != null && "300".equals(response.getCode())){
                            view.errorData("", tag);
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
    public void upLoadQuestionPhoto(String key, List<File> files, String tag) {

        RxHttp.FormParam formParam = RxHttp.postForm(C.getBaseUrl() + C.APP_SUBMIT_QUESTION_UPLOAD_PHOTO);
        formParam.add("uuid", key);
        // Each file becomes its own part named file[i][0] and carries the file's own name; for
        // a.jpg and b.jpg the parts are file[0][0]=a.jpg and file[1][0]=b.jpg. An empty list sends
        // only uuid and the device fields, and a null list throws here before any request is made.
        for (int i = 0; i < files.size(); i++) {
            formParam.addFile("file[" + i + "][0]",files.get(i).getName(), files.get(i));
        }

        formParam
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())

                .asGsonFixedParser(BaseResponse.class)

                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    // Only the code and message are read; on "200" the whole response is handed to
                    // the view with the tag.
                    if (response != null && "200".equals(response.getCode())) {
                        view.upLoadQuestionPhoto(response, tag);
                    } else {
                        view.errorData(response == null ? "" : response.getMsg(), tag);
                    }
                }, (OnError) info -> {
                    KLog.d("Error :" + info.getErrorCode() + ":" + info.getErrorMsg());
                    info.show(info.getErrorMsg());
                });
    }
}
