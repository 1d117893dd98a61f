/*
 * Presenter for an activity that shares a password key. sharePwd puts the device user, device
 * directory, validity window, house code and use limit into a JSON data field. It posts that field
 * together with the same values as separate form fields. A "200" reply goes to view.sharePwd and
 * anything else to errorData, with the caller's tag. The activity supplies both the Context and
 * the lifecycle that RxLife binds the request to.
 */
package com.melreza.xch.mvpImpl.presenter.house.keys;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.response.myhome.sharepwd.SharePwdResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class ShareKeysPresenter extends BasePresenterImpl<ShareKeysContact.view> implements ShareKeysContact.presenter {
    private ApiService apiService;

    /**
     * Used both as the Context returned by getContext and as the lifecycle owner passed to RxLife,
     * so the request follows this activity's lifecycle.
     */
    private LifecycleBaseActivity mActivity;

    public ShareKeysPresenter(ShareKeysContact.view view, LifecycleBaseActivity context) {
        super(view);
        this.mActivity = context;
        this.apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    /**
     * 密码钥匙分享接口
     *
     * @param devUserName
     * @param deviceLocalDirectory
     * @param validStartTime
     * @param validEndTime
     * @param houseCode
     * @param maxAvailableTimes
     * @param tag
     */
    @Override
    public void sharePwd(String devUserName, String deviceLocalDirectory, String validStartTime, String validEndTime, String houseCode, String maxAvailableTimes, String tag) {

        String url = C.getBaseUrl() + C.APP_SHARE_KEYPWD;
        KLog.d("APP_SHARE_KEYPWD url > " + url);
        HttpJsonParamUtil httpJsonParamUtil = HttpJsonParamUtil.getInstance();
        // Several keys start with a capital letter (DeviceLocalDirectory, ValidStartTime,
        // ValidEndTime, MaxAvailableTimes) while the Java parameters do not; the keys are sent
        // exactly as written, in both the JSON and the form.
        httpJsonParamUtil.addParam("devUserName", devUserName)
                .addParam("DeviceLocalDirectory", deviceLocalDirectory)
                .addParam("ValidStartTime", validStartTime)
                .addParam("ValidEndTime", validEndTime)
                .addParam("houseCode", houseCode)
                .addParam("MaxAvailableTimes", maxAvailableTimes)
                .addParam("type", DeviceUtil.getPhoneModel())
                .addParam("version", DeviceUtil.getSystemVersion());

        String param = httpJsonParamUtil.getJsonParam();
        KLog.d("APP_SHARE_KEYPWD data:>" + param);
        RxHttp.postForm(url)
                .add("data", param)
                .add("devUserName", devUserName)
                .add("DeviceLocalDirectory", deviceLocalDirectory)
                .add("ValidStartTime", validStartTime)
                .add("ValidEndTime", validEndTime)
                .add("houseCode", houseCode)
                .add("MaxAvailableTimes", maxAvailableTimes)
                .add("type", DeviceUtil.getPhoneModel())
                .add("version", DeviceUtil.getSystemVersion())
                .asGsonFixedParser(SharePwdResponse.class)
                .as(RxLife.asOnMain(mActivity)).subscribe((info) -> {
            // Any code other than "200", null included, goes to errorData with the server's msg; a
            // null reply uses the fixed fallback text.
            if (info != null && "200".equals(info.getCode())) {
                view.sharePwd(info, tag);
            } else {
                view.errorData((info == null ? "开门失败" : info.getMsg()), tag);
            }
        }, (err) -> {
            // Network or parse failures are logged and shown through the error object only;
            // errorData is not called for them.
            KLog.d("Error :" + err.getErrorCode() + ":" + err.getErrorMsg());
            err.show(err.getErrorMsg());
        });
    }

}
