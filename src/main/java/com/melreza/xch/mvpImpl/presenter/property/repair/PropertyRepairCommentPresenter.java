/*
 * Sends the network requests behind the repair rating screen and routes each reply to the view.
 * Four methods share one pattern: build a JSON string from the ids plus device type, system
 * version and login type from DeviceUtil, post it as the single form field data, let Gson parse
 * the reply into the response class, then call the matching view callback when the code is "200"
 * or errorData otherwise. The photo upload instead posts a multipart form and parses the reply
 * string itself. The activity given to the constructor is both the Context and the lifecycle owner
 * every subscription is bound to, and the calls need no fixed order.
 */
package com.melreza.xch.mvpImpl.presenter.property.repair;

import android.content.Context;
import android.util.Log;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.property.AddEvaluationResponse;
import com.melreza.xch.bean.property.QueryAttendantResponse;
import com.melreza.xch.bean.property.QueryEvaluationByRevisionResponse;
import com.melreza.xch.bean.property.QueryRevisionsByIDResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.GsonUtils;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttp$FormParam;

/**
 * Description:  投诉保修 评价 presenter
 */
public class PropertyRepairCommentPresenter extends BasePresenterImpl<PropertyRepairCommentContact.view> implements PropertyRepairCommentContact.presenter {


    private ApiService apiService;
    /**
     * Used by getContext and by RxLife, which disposes each pending request when this activity is
     * destroyed.
     */
    private LifecycleBaseActivity mActivity;

    public PropertyRepairCommentPresenter(PropertyRepairCommentContact.view view, LifecycleBaseActivity activity) {
        super(view);
        mActivity = activity;
        apiService = new ApiServiceImpl();

    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    /**
     * Asks for the attendant assigned to a revision; uuid is not sent but is handed back unchanged
     * to queryAttendantByRevisionId or errorData so the view can match the reply.
     */
    @Override
    public void queryAttendantByRevisionId(String revisionId, String uuid) {
        final String url = C.getBaseUrl() + C.APP_PROPERTY_REPAIRERGET_ATTENDANT;
        KLog.d("APP_PROPERTY_REPAIRERGET_ATTENDANT url > " + url);
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("revisionId", revisionId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_PROPERTY_REPAIRERGET_ATTENDANT data:>" + jsonParam);
        // asOnMain delivers the result on the main thread and drops it if the activity is
        // destroyed first, so a view callback may never fire.
        RxHttp.postForm(url)
                .add("data", jsonParam)
                .asGsonFixedParser(QueryAttendantResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    // A null parse result and any code other than the string "200" both count as
                    // failure; a code of "500" sends the server's msg to errorData, while a null
                    // response sends the fixed access-error text.
                    if (response == null || !"200".equals(response.getCode())) {
                        String errorMsg = response == null ? "访问错误" : response.getMsg();
                        view.errorData(errorMsg, uuid);
                    } else {
                        view.queryAttendantByRevisionId(response, uuid);
                    }
                }, (OnError) info -> {
                    // Network or parse errors ignore the details in info and always report the
                    // same fixed retry message.
                    view.errorData("请求失败,请稍后再试!", uuid);
                });

    }

    /**
     * Fetches one revision's details by posting revisionId; yddId is not sent and only labels the
     * reply to the view.
     */
    @Override
    public void queryRevisionListByID(String revisionId, String yddId) {
        final String url = C.getBaseUrl() + C.APP_PROPERTY_REPAIR_DETAIL;
        KLog.d("APP_PROPERTY_REPAIR_DETAIL url > " + url);
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("revisionId", revisionId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_PROPERTY_REPAIR_DETAIL data:>" + jsonParam);
        RxHttp.postForm(url)
                .add("data", jsonParam)
                .asGsonFixedParser(QueryRevisionsByIDResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    // Same success rule as the other queries: only code "200" reaches
                    // queryRevisionListByID.
                    if (response == null || !"200".equals(response.getCode())) {
                        String errorMsg = response == null ? "访问错误" : response.getMsg();
                        view.errorData(errorMsg, yddId);
                    } else {
                        view.queryRevisionListByID(response, yddId);
                    }
                }, (OnError) info -> {
                    view.errorData("请求失败,请稍后再试!", yddId);
                });
    }


    /**
     * Uploads the rating photos as one multipart request; repairId is sent as the reviewId field
     * and uuid only labels the reply.
     */
    @Override
    public void upLoadPhoto(String repairId, List<File> files, String uuid) {
        RxHttp$FormParam param = RxHttp.postForm(C.getBaseUrl() + C.APP_PROPERTY_REPAIR_COMMENT_UPLOAD_PHOTO)
                .setMultiForm()
                .add("reviewId", repairId);
        // Each file gets its own indexed field with its own file name, so three files become
        // file[0][0], file[1][0] and file[2][0]; an empty list sends only reviewId, and a null
        // list throws here.
        for (int i = 0; i < files.size(); i++) {
            param.addFile("file[" + i + "][0]", files.get(i).getName(), files.get(i));
        }
        // Progress callbacks run on the main thread and are used only for logging.
        param.asUpload(progress -> {
                    //上传进度,0-100
                    int p = progress.getProgress();
                    //当前已上传的字节大小
                    long currentSize = progress.getCurrentSize();
                    //要上传的总字节大小
                    long totalSize = progress.getTotalSize();
                    // Logs only at whole tens, so 40 is logged and 37 is not.
                    if (p % 10 == 0) {
                        KLog.d("UPLOAD PHOTO 进度 : " + p + " || 大小:" + currentSize + "/" + totalSize);
                    }

                }, AndroidSchedulers.mainThread())
                .as(RxLife.as(mActivity))
                //subscribe中处理成功和失败的回调
                .subscribe(s -> {
                    KLog.d("upLoadUserFace", GsonUtils.toJson(s));
                    // The upload reply arrives as a raw string and is parsed into BaseResponse
                    // here, then checked by the same "200" rule as the other requests.
                    final BaseResponse response = GsonUtils.parse(BaseResponse.class, s);
                    if (response == null || !"200".equals(response.getCode())) {
                        String errorMsg = response == null ? "访问错误" : response.getMsg();
                        view.errorData(errorMsg, uuid);
                    } else {
                        view.upLoadPhoto(response, uuid);
                    }
                }, (OnError) error -> {
                    // Unlike the other requests, the view receives the error's own message, while
                    // the fixed upload-failed text is passed to error.show.
                    String errorMsg = error.getErrorMsg();
                    Log.d("RxHttp errorMsg", "errorMsg >" + errorMsg);
                    error.show("上传失败,请稍后再试!");
                    view.errorData(errorMsg, uuid);
                });
    }

    /**
     * Loads the existing evaluation for a repair by repairId; uuid is not sent and only labels the
     * reply.
     */
    @Override
    public void queryEvaluationByRevision(String repairId, String uuid) {
        final String url = C.getBaseUrl() + C.APP_PROPERTY_REPAIR_COMMENT_DETAIL;
        KLog.d("APP_PROPERTY_REPAIR_COMMENT_DETAIL url > " + url);
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("repairId", repairId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_PROPERTY_REPAIR_COMMENT_DETAIL data:>" + jsonParam);
        RxHttp.postForm(url)
                .add("data", jsonParam)
                .asGsonFixedParser(QueryEvaluationByRevisionResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    if (response == null || !"200".equals(response.getCode())) {
                        String errorMsg = response == null ? "访问错误" : response.getMsg();
                        view.errorData(errorMsg, uuid);
                    } else {
                        view.queryEvaluationByRevision(response, uuid);
                    }
                }, (OnError) info -> {
                    view.errorData("请求失败,请稍后再试!", uuid);
                });
    }

    /**
     * Submits a new evaluation; all six text fields including uuid go into the JSON body, and tag
     * alone is what the view gets back.
     */
    @Override
    public void addEvaluation(String feedback, String grade, String mass, String remark, String repairId, String uuid, String tag) {
        final String url = C.getBaseUrl() + C.APP_PROPERTY_REPAIR_COMMENT;
        KLog.d("APP_PROPERTY_REPAIR_COMMENT url > " + url);
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("feedback", feedback)
                .addParam("grade", grade)
                .addParam("mass", mass)
                .addParam("remark", remark)
                .addParam("repairId", repairId)
                .addParam("uuid", uuid)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_PROPERTY_REPAIR_COMMENT data:>" + jsonParam);
        RxHttp.postForm(url)
                .add("data", jsonParam)
                .asGsonFixedParser(AddEvaluationResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    // Only code "200" reaches addEvaluation; any other code or a null reply goes
                    // to errorData with tag.
                    if (response == null || !"200".equals(response.getCode())) {
                        String errorMsg = response == null ? "访问错误" : response.getMsg();
                        view.errorData(errorMsg, tag);
                    } else {
                        view.addEvaluation(response, tag);
                    }
                }, (OnError) info -> {
                    view.errorData("请求失败,请稍后再试!", tag);
                });

    }
}
