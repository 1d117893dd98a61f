/*
 * Sends two form POSTs for a house's elevators and reports the outcome to the view.
 * remoteCallElevator and getHouseElevatorInfo both build a JSON string from houseId, accessToken,
 * phone model and OS version, send it as the data field next to the same values as separate form
 * fields, and parse the reply into a typed response. RxLife binds each subscription to the dialog
 * fragment's lifecycle and delivers results on the Android main thread. A code of "200" goes to
 * the matching view callback; any other reply goes to errorData with the caller's flag; errors in
 * the request chain are only logged and shown through ErrorInfo.
 */
package com.melreza.xch.mvpImpl.presenter.house.elevator;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.HouseElevatorNewResponse;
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

//远程呼梯
public class ElevatorRemoteCallConfirmPresenter extends BasePresenterImpl<ElevatorRemoteCallConfirmContact.view> implements ElevatorRemoteCallConfirmContact.presenter {

    /**
     * Serves as both the lifecycle owner handed to RxLife and the source of the Context.
     */
    private LifecycleBaseDialogFragment mFragment;
    private ApiService apiService;
    public ElevatorRemoteCallConfirmPresenter(ElevatorRemoteCallConfirmContact.view view, LifecycleBaseDialogFragment fragment) {
        super(view);
        this.mFragment = fragment;
        this.apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        // Asked of the fragment on every call rather than cached.
        return mFragment.getContext();
    }


    @Override
    public void remoteCallElevator(String houseId, String accessToken, String flag) {
        // The base URL is read on each call, so it is not fixed when the presenter is created.
        String url = C.getBaseUrl()+C.APP_REMOTE_CALL_HOUSE_ELEVATOR;
        KLog.d("APP_REMOTE_CALL_HOUSE_ELEVATOR url > "+url);
        // The same four values go out twice: once packed into this JSON string sent as data, and
        // again as plain form fields below.
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("houseId",houseId)
                .addParam("accessToken",accessToken)
                .addParam("type", DeviceUtil.getPhoneModel())
                .addParam("version",DeviceUtil.getSystemVersion()).getJsonParam();
        KLog.d("APP_REMOTE_CALL_HOUSE_ELEVATOR  data: >"+jsonParam);
        // The subscription is disposed when the fragment's lifecycle ends, so the callbacks do not
        // reach a destroyed view.
        RxHttp.postForm(url)
                .add("data",jsonParam)
                .add("houseId",houseId)
                .add("accessToken",accessToken)
                .add("type",DeviceUtil.getPhoneModel())
                .add("version",DeviceUtil.getSystemVersion())
                .asGsonFixedParser(BaseResponse.class)
                .as(RxLife.<BaseResponse>asOnMain(mFragment))
                .subscribe(result -> {
                        // Success requires a non-null result whose code equals "200"; calling
                        // equals on the literal copes with a null code. For example, a code of
                        // "500" or null goes to errorData.
                        if (result != null && "200".equals(result.getCode())) {
                            view.remoteCallElevator(result, flag);
                        }else {
                            // With a null result a fixed fallback text is passed to errorData;
                            // otherwise the server's own msg is passed through.
                            view.errorData(result == null? "呼梯失败":result.getMsg(), flag);
                        }
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                        // Errors raised in the request chain end up here rather than in errorData,
                        // so the view gets no errorData callback for them.
                        KLog.d("Error :"+error.getErrorCode()+":"+error.getErrorMsg());
                        // The user sees the error's own message, shown by ErrorInfo.
                        error.show(error.getErrorMsg());
                    }
                });
    }

    @Override
    public void getHouseElevatorInfo(String houseId, String type, String version, String accessToken, String flag) {
        // Same request shape as remoteCallElevator, but against the elevator info path and parsed
        // into HouseElevatorNewResponse.
        String url = C.getBaseUrl()+C.APP_HOUSE_ELEVATOR_INFO_2;
        KLog.d("APP_HOUSE_ELEVATOR_INFO url > "+url);
        // The type and version parameters are ignored here; DeviceUtil supplies both values, as it
        // does in remoteCallElevator.
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("accessToken",accessToken)
                .addParam("houseId",houseId)
                .addParam("type", DeviceUtil.getPhoneModel())
                .addParam("version",DeviceUtil.getSystemVersion()).getJsonParam();
        KLog.d("APP_HOUSE_ELEVATOR_INFO  data: >"+jsonParam);
        RxHttp.postForm(url)
                .add("data",jsonParam)
                .add("houseId",houseId)
                .add("accessToken",accessToken)
                .add("type",DeviceUtil.getPhoneModel())
                .add("version",DeviceUtil.getSystemVersion())
                .asGsonFixedParser(HouseElevatorNewResponse.class)
                .as(RxLife.<HouseElevatorNewResponse>asOnMain(mFragment))
                .subscribe(result -> {
                        // Only a non-null result with code "200" reaches the view's
                        // getHouseElevatorInfo callback.
                        if (result != null && "200".equals(result.getCode())) {
                            view.getHouseElevatorInfo(result, flag);
                        }else {
                            // Falls back to a fixed failure text when no result object exists.
                            view.errorData(result == null? "获取梯控信息失败":result.getMsg(), flag);
                        }
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                        // Failures in the request chain are logged and shown here; errorData is
                        // not called.
                        KLog.d("Error :"+error.getErrorCode()+":"+error.getErrorMsg());
                        error.show(error.getErrorMsg());
                    }
                });
    }

    @Override
    public void demoPresenter(String accessToken, String houseId, String flag) {
    }
}
