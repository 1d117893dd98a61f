/*
 * Fetches the elevator info for one unit with a single form POST and hands the result to an
 * ElevatorRemoteCallLockContact view. The request packs unitId, accessToken, phone model and OS
 * version into a JSON data field and also sends them as separate fields. RxLife ties the
 * subscription to the dialog fragment's lifecycle and delivers results on the main thread. A code
 * of "200" goes to getUnitElevatorInfo and any other reply goes to errorData; errors in the
 * request chain are logged, printed and shown through ErrorInfo.
 */
package com.melreza.xch.mvpImpl.presenter.house.elevator;

import android.content.Context;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.house.QueryUnitElevatorInfoResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseDialogFragment;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

//锁梯
public class ElevatorRemoteCallLockPresenter extends BasePresenterImpl<ElevatorRemoteCallLockContact.view> implements ElevatorRemoteCallLockContact.presenter {

    /**
     * Serves as the lifecycle owner for RxLife and as the source of the Context.
     */
    private LifecycleBaseDialogFragment mFragment;
    private ApiService apiService;
    public ElevatorRemoteCallLockPresenter(ElevatorRemoteCallLockContact.view view, LifecycleBaseDialogFragment fragment) {
        super(view);
        this.mFragment = fragment;
        this.apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mFragment.getContext();
    }


    @Override
    public void getUnitElevatorInfo(String unitId, String accessToken, String flag) {
        // The base URL is read again on every request, not fixed when the presenter is built.
        String url = C.getBaseUrl()+C.APP_REMOTE_CALL_UNIT_ELEVATORS;
        KLog.d("APP_REMOTE_CALL_UNIT_ELEVATORS url > "+url);
        // The same values sent inside this JSON are repeated as plain form fields in the POST
        // below.
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("unitId",unitId)
                .addParam("accessToken",accessToken)
                .addParam("type", DeviceUtil.getPhoneModel())
                .addParam("version",DeviceUtil.getSystemVersion()).getJsonParam();
        KLog.d("APP_REMOTE_CALL_UNIT_ELEVATORS  data: >"+jsonParam);
        // The subscription ends with the fragment's lifecycle, so no callback reaches a destroyed
        // view.
        RxHttp.postForm(url)
                .add("data",jsonParam)
                .add("unitId",unitId)
                .add("accessToken",accessToken)
                .add("type",DeviceUtil.getPhoneModel())
                .add("version",DeviceUtil.getSystemVersion())
                .asGsonFixedParser(QueryUnitElevatorInfoResponse.class)
                .as(RxLife.<QueryUnitElevatorInfoResponse>asOnMain(mFragment))
                .subscribe(result -> {
                        // Serializes the whole parsed response, even a failing one, purely for the
                        // debug log.
                        KLog.d("APP_REMOTE_CALL_UNIT_ELEVATORS  data: >"+new Gson().toJson(result));
                        // Success needs a non-null result with code "200"; with the literal on the
                        // left of equals, a null code simply counts as failure.
                        if (result != null && "200".equals(result.getCode())) {
                            view.getUnitElevatorInfo(result, flag);
                        }else {
                            // A null result gets a fixed fallback text; otherwise the server's msg
                            // reaches the view.
                            view.errorData(result == null? "获取电梯信息失败":result.getMsg(), flag);
                        }
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                        KLog.d("Error :"+error.getErrorCode()+":"+error.getErrorMsg());
                        // Unlike the confirm presenter, this handler also prints the stack trace
                        // of the underlying throwable.
                        error.getThrowable().printStackTrace();
                        // The view's errorData is not called for these errors; the user sees only
                        // what ErrorInfo.show displays.
                        error.show(error.getErrorMsg());
                    }
                });
    }

}
