package com.melreza.xch.mvpImpl.presenter.setting.face;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.setting.face.UserFaceIdResponse;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.GsonUtils;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttp$FormParam;

/**
 * Face photos of the bound user. Only code "200" reaches the success callbacks; anything else goes
 * to errorData with the server's message.
 */
public class FaceIdPresenter extends BasePresenterImpl<FaceIdContact.view> implements FaceIdContact.presenter {

    private LifecycleBaseActivity mActivity;

    public FaceIdPresenter(FaceIdContact.view view, LifecycleBaseActivity activity) {
        super(view);
        this.mActivity = activity;
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void getUserFaceId(String userId, String tag) {
        String url = C.getBaseUrl() + C.APP_USER_FACE_ID;
        KLog.d("APP_USER_FACE_ID url > " + url);
        String data = HttpJsonParamUtil.getInstance()
                .addParam("userId", userId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        RxHttp.postForm(url)
                .add("data", data)
                .add("userId", userId)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(UserFaceIdResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(response -> {
                    if (response != null && "200".equals(response.getCode()) && response.getFaceId() != null) {
                        view.getUserFaceId(response.getFaceId(), tag);
                    } else {
                        view.errorData(response == null ? "访问错误" : response.getMsg(), tag);
                    }
                }, info -> view.errorData("请求失败,请稍后再试!", tag));
    }

    @Override
    public void upLoadUserFace(String userId, File file1, File file2, String tag) {
        String url = C.getBaseUrl() + C.APP_UPLOAD_USER_FACE_ID;
        KLog.d("APP_UPLOAD_USER_FACE_ID url > " + url);
        RxHttp$FormParam formParam = RxHttp.postForm(url)
                .setMultiForm()
                .add("userId", userId)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType());
        if (file1 != null) {
            formParam.addFile("file1", file1.getName(), file1);
        }
        if (file2 != null) {
            formParam.addFile("file2", file2.getName(), file2);
        }
        formParam.asUpload(progress -> view.uploadingFace(progress.getProgress(), tag), AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(mActivity))
                .subscribe(result -> {
                    BaseResponse response = GsonUtils.parse(BaseResponse.class, result);
                    if (response != null && "200".equals(response.getCode())) {
                        view.upLoadUserFace(response, tag);
                    } else {
                        view.errorData(response == null ? "访问错误" : response.getMsg(), tag);
                    }
                }, info -> view.errorData("上传失败,请稍后再试!", tag));
    }
}
