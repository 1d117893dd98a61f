/*
 * Sends two elevator requests on behalf of a dialog fragment and reports each result to the
 * GenerateElevatorQrCodeContact view together with the caller's tag string.
 * uploadElevatorQrcodeInfo posts a multipart form with a QR code image file and logs upload
 * progress. getHouseElevatorInfo posts a form carrying a JSON data field and parses a
 * HouseElevatorNewResponse. In both, a response code of "200" goes to the matching view method,
 * while responses with other codes go to view.errorData with the same tag. The fragment given to
 * the constructor supplies the Context and the lifecycles that the subscriptions are bound to.
 */
package com.melreza.xch.mvpImpl.presenter.house.elevator;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.house.HouseElevatorNewResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseDialogFragment;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.entity.house.elevator.UploadElevatorInfoResponse;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.GsonUtils;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttp$FormParam;

/**
 * The view field used inside the callbacks comes from BasePresenterImpl, which super(mView) sets.
 */
public class GenerateElevatorQrCodePresenter extends BasePresenterImpl<GenerateElevatorQrCodeContact.view> implements GenerateElevatorQrCodeContact.presenter {

    /**
     * This fragment serves as the Context source, as the supplier of the activity the upload is
     * bound to, and as the lifecycle owner of the elevator-info request.
     */
    private LifecycleBaseDialogFragment mFragment;
    private ApiService apiService;

    public GenerateElevatorQrCodePresenter(GenerateElevatorQrCodeContact.view mView, LifecycleBaseDialogFragment mFragment) {
        super(mView);
        this.mFragment = mFragment;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mFragment.getContext();
    }

    @Override
    public void uploadElevatorQrcodeInfo(String addressCode, String addressName, String deviceCode, String deviceName,
                                         File map, String accessToken, String tag) {

        String url = C.getBaseUrl() + "/heng-community-elevator/elevator-call-qrcode";
        KLog.d("APP_UPLOAD_ELEVATOR_SHARE_CODE url > " + url);

        // Parameters map to form fields by position, not by name: addressCode goes as
        // callPersonId, addressName as callPersonTelephone, deviceCode as elevatorAddress,
        // deviceName as housingId and accessToken as qrcodeExpiresTime. tag is never sent and is
        // only echoed back to the view.
        RxHttp$FormParam postFormParam = RxHttp.postForm(url).setMultiForm()
                .add("callPersonId", addressCode)
                .add("callPersonTelephone", addressName)
                .add("elevatorAddress", deviceCode)
                .add("housingId", deviceName)
                .add("qrcodeExpiresTime", accessToken)
                .add("type", DeviceUtil.getPhoneModel())
                .add("version", DeviceUtil.getSystemVersion());
        // setMultiForm above makes the body multipart, so the image file can travel as the part
        // named "qrcode".
        postFormParam.addFile("qrcode", map);

        // The progress callback runs on the main thread, as the second argument requests, and the
        // subscriber below receives the server response as s.
        postFormParam.asUpload((Progress progress) -> {
                    //上传进度回调
                    int p = progress.getProgress(); //获取进度信息
                    long currentSize = progress.getCurrentSize(); //获取当前进度大小
                    long totalSize = progress.getTotalSize(); //获取总大小
                    // This only thins the log. A progress of 30 logs and 35 does not, and a
                    // percentage skipped between callbacks is never logged.
                    if (p % 10 == 0) {
                        KLog.d("UPLOAD ELEVATOR INFO" + " 进度 : " + p + " || 大小:" + currentSize + "/" + totalSize);
                    }
                }, AndroidSchedulers.mainThread()                                  //指定回调线程
                )
                // Bound to the host activity: the dialog is dismissed as soon as the upload starts.
                .as(RxLife.as(mFragment.getActivity()))
                .subscribe(s -> {
                    KLog.d("elevator qrcode",GsonUtils.toJson(s));
                    // The code is compared as the string "200", so a numeric 200 serialised
                    // differently would take the error branch.
                    UploadElevatorInfoResponse uploadElevatorInfoResponse = GsonUtils.parse(UploadElevatorInfoResponse.class,s);
                    if (s!=null&&"200".equals(uploadElevatorInfoResponse.getCode())){
                        view.uploadElevatorQrcodeInfo(uploadElevatorInfoResponse,tag);
                    }else {
                        // For a non-200 code the server's msg reaches the view; the fixed fallback
                        // text is used only when s is null.
                        view.errorData(s==null?"访问错误":uploadElevatorInfoResponse.getMsg(),tag);
                    }
                }, (OnError) (ErrorInfo errorInfo) -> {
                    //失败回调
                    String errorMsg = errorInfo.getErrorMsg();
                    KLog.d("RxHttp errorMsg", "errorMsg >" + errorMsg);
                    // The user sees this fixed upload-failure text, while the view receives the
                    // raw errorMsg along with the tag.
                    errorInfo.show("上传失败,请稍后再试!");
                    view.errorData(errorMsg,tag);
                });
    }

    @Override
    public void getHouseElevatorInfo(String communityId, String houseId, String houseName, String accessToken, String tag) {
        String url = C.getBaseUrl() + C.APP_HOUSE_ELEVATOR_INFO_2;
        KLog.d("APP_HOUSE_ELEVATOR_INFO url > " + url);
        // As with the upload, the field names differ from the parameters: communityId is sent as
        // houseId, houseId as personId and houseName as personName.
        String json = HttpJsonParamUtil.getInstance()
                .addParam("accessToken", accessToken)
                .addParam("houseId", communityId)
                .addParam("personId", houseId)
                .addParam("personName", houseName)
                .addParam("type", DeviceUtil.getPhoneModel())
                .addParam("version", DeviceUtil.getSystemVersion())
                .getJsonParam();
        // The same values go twice: once inside the JSON data string, and again as top-level form
        // fields houseId, accessToken, type and version.
        RxHttp.postForm(url)
                .add("data", json)
                .add("houseId", communityId)
                .add("accessToken", accessToken)
                .add("type", DeviceUtil.getPhoneModel())
                .add("version", DeviceUtil.getSystemVersion())
                .asGsonFixedParser(HouseElevatorNewResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(responseData -> {
                    if (responseData != null && "200".equals(responseData.getCode())) {
                        view.getHouseElevatorInfo(responseData, tag);
                    }else if (responseData != null && "300".equals(responseData.getCode())) {
                        view.errorData(responseData.getMsg(), tag);
                    } else {
                        view.errorData(null==responseData?"获取梯控信息失败":responseData.getMsg(), tag);
                    }
                }, (OnError) (ErrorInfo error) -> {
                    // Transport failures are only logged and shown here, and view.errorData is not
                    // called, so the view receives no tag in this case.
                    KLog.d("Error :" + error.getErrorCode() + " : " + error.getErrorMsg());
                    error.show(error.getErrorMsg());
                });
    }
}
