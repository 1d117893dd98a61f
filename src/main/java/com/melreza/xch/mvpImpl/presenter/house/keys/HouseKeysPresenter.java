/*
 * Presenter behind a fragment's door-key screen. It posts requests to remote-unlock a door, unlock
 * it while calling the elevator, list door keys, delete a key, pre-fetch a red packet, call the
 * elevator and fetch elevator info. Each request method joins C's base URL with an endpoint
 * constant and builds a JSON string through HttpJsonParamUtil. It then posts a form carrying that
 * string as data, next to selected values as separate fields. The parsed reply is checked for a
 * success code and routed to the matching view callback, mostly falling back to errorData, always
 * with the caller's tag. RxLife binds every subscription to the fragment and delivers results on
 * the main thread.
 */
package com.melreza.xch.mvpImpl.presenter.house.keys;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.HouseElevatorNewResponse;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.bean.redpacket.PreGetRedPacketResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class HouseKeysPresenter extends BasePresenterImpl<HouseKeysContact.view> implements HouseKeysContact.presenter {
    private ApiService apiService;

    /**
     * Supplies both the Context returned by getContext and the lifecycle that every request is
     * bound to through RxLife, so it must be set before any request method runs.
     */
    private LifecycleBaseFragment mFragment;

    public HouseKeysPresenter(HouseKeysContact.view view, LifecycleBaseFragment mFragment) {
        super(view);
        this.mFragment = mFragment;
        this.apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mFragment.getContext();
    }


    /**
     * APP一键开门
     *
     * @param userName
     * @param deviceDirectory
     * @param tag
     */
    @Override
    public void emoteUnlockApp(String userName, String deviceDirectory, String tag) {
        // The endpoint is resolved from C's base URL on every call, not once in the constructor.
        String url = C.getBaseUrl() + C.APP_REMOTE_UNLOCK;
        KLog.d("APP_REMOTE_UNLOCK url > " + url);
        HttpJsonParamUtil httpJsonParamUtil = HttpJsonParamUtil.getInstance();
        // The phone model and OS version from DeviceUtil are sent as type and version on every
        // request in this presenter; they are read once for the JSON and again for the form
        // fields.
        httpJsonParamUtil.addParam("userName", userName)
                .addParam("deviceDirectory", deviceDirectory)
                .addParam("type", DeviceUtil.getPhoneModel())
                .addParam("version", DeviceUtil.getSystemVersion());
        // The JSON text produced here is what goes into the form's data field below.
        String param = httpJsonParamUtil.getJsonParam();
        KLog.d("APP_REMOTE_UNLOCK  data: >" + param);
        // Every value goes out twice, once inside the data JSON and once as its own form field;
        // the reply is parsed into BaseResponse.
        RxHttp.postForm(url)
                .add("data", param)
                .add("userName", userName)
                .add("deviceDirectory", deviceDirectory)
                .add("type", DeviceUtil.getPhoneModel())
                .add("version", DeviceUtil.getSystemVersion())
                .asGsonFixedParser(BaseResponse.class)
                .as(RxLife.asOnMain(mFragment)).subscribe((info) -> {
            // Success means the code is exactly the string "200". Any other code, null included,
            // goes to errorData with the server's msg, so a reply with code "500" and msg "busy"
            // yields errorData("busy", tag). A null reply uses the fixed fallback text.
            if (info != null && "200".equals(info.getCode())) {
                view.emoteUnlockApp(info, tag);
            } else {
                view.errorData((info == null ? "开门失败" : info.getMsg()), tag);
            }
        }, (err) -> {
            // Transport or parse failures are only logged and shown through the error object; the
            // view's errorData is not called, so the caller gets no tagged callback.
            KLog.d("Error :" + err.getErrorCode() + ":" + err.getErrorMsg());
            err.show(err.getErrorMsg());
        });
    }


    /**
     * 一键开门（附带呼梯功能）
     *
     * @param uuid     钥匙的唯一标志
     */
    @Override
    public void emoteUnlockWithCallElevator(String uuid, String tag) {
        // Unlocking with an elevator call is addressed by the key's uuid alone, without user name
        // or device directory.
        String url = C.getBaseUrl() + C.APP_REMOTE_UNLOCK_WITH_ELEVATOR;
        KLog.d("APP_REMOTE_UNLOCK_WITH_ELEVATOR url > " + url);
        HttpJsonParamUtil httpJsonParamUtil = HttpJsonParamUtil.getInstance();
        httpJsonParamUtil.addParam("uuid", uuid)
                .addParam("type", DeviceUtil.getPhoneModel())
                .addParam("version", DeviceUtil.getSystemVersion());
        String param = httpJsonParamUtil.getJsonParam();
        KLog.d("APP_REMOTE_UNLOCK_WITH_ELEVATOR  data: >" + param);

        // The form mirrors the JSON: data plus uuid, type and version.
        RxHttp.postForm(url)
                .add("data", param)
                .add("uuid", uuid)
                .add("type", DeviceUtil.getPhoneModel())
                .add("version", DeviceUtil.getSystemVersion())
                .asGsonFixedParser(BaseResponse.class)
                .as(RxLife.asOnMain(mFragment)).subscribe((info) -> {
            // Same rule as the plain unlock: only "200" reaches emoteUnlockWithCallElevator,
            // everything else goes to errorData with the caller's tag.
            if (info != null && "200".equals(info.getCode())) {
                view.emoteUnlockWithCallElevator(info, tag);
            } else {
                view.errorData((info == null ? "开门失败" : info.getMsg()), tag);
            }
        }, (err) -> {
            KLog.d("Error :" + err.getErrorCode() + ":" + err.getErrorMsg());
            err.show(err.getErrorMsg());
        });
    }

    /**
     * 门卡查询
     *
     * @param housingId 小区id/房子id
     * @param personId  person_id
     */
    @Override
    public void queryDoorkeys(String housingId, String personId, String tag) {
        String url = C.getBaseUrl() + C.APP_USER_KEYS_IN_COMMUNITY;
        KLog.d("APP_USER_KEYS_IN_COMMUNITY url > " + url);
        HttpJsonParamUtil httpJsonParamUtil = HttpJsonParamUtil.getInstance();
        // isCommon is hard-coded to "0" and sent that way in both the JSON and the form.
        httpJsonParamUtil
                .addParam("housingId", housingId)
                .addParam("personId", personId)
                .addParam("isCommon", "0")
                .addParam("type", DeviceUtil.getPhoneModel())
                .addParam("version", DeviceUtil.getSystemVersion());
        String param = httpJsonParamUtil.getJsonParam();
        KLog.d("APP_USER_KEYS_IN_COMMUNITY  data: >" + param);
        RxHttp.postForm(url)
                .add("data", param)
                .add("housingId", housingId)
                .add("personId", personId)
                .add("isCommon", "0")
                .add("type", DeviceUtil.getPhoneModel())
                .add("version", DeviceUtil.getSystemVersion())
                .asGsonFixedParser(QueryDoorkeysResponse.class)
                .as(RxLife.asOnMain(mFragment)).subscribe((info) -> {
            // The reply here is a QueryDoorkeysResponse, handed whole to view.queryDoorkeys on
            // "200".
            if (info != null && "200".equals(info.getCode())) {
                view.queryDoorkeys(info, tag);
            } else {
                view.errorData((info == null ? "门卡查询失败" : info.getMsg()), tag);
            }
        }, (err) -> {
            KLog.d("Error :" + err.getErrorCode() + ":" + err.getErrorMsg());
            // Unlike the other handlers, an empty error message skips the display entirely; the
            // failure is still logged.
            if (!"".equals(err.getErrorMsg())) {
                err.show(err.getErrorMsg());
            }
        });
    }


    /**
     * 删除门卡
     *
     * @param uuid
     * @param tag
     */
    @Override
    public void delDoorKey(String uuid, String tag) {
        String url = C.getBaseUrl() + C.APP_DELETE_UNUSE_DOORKEY;
        KLog.d("APP_DELETE_UNUSE_DOORKEY url > " + url);
        HttpJsonParamUtil httpJsonParamUtil = HttpJsonParamUtil.getInstance();
        // Deletion is addressed by the key's uuid alone.
        httpJsonParamUtil.addParam("uuid", uuid)
                .addParam("type", DeviceUtil.getPhoneModel())
                .addParam("version", DeviceUtil.getSystemVersion());
        String param = httpJsonParamUtil.getJsonParam();
        KLog.d("APP_DELETE_UNUSE_DOORKEY data:" + param);
        RxHttp.postForm(url)
                .add("data", param)
                .add("uuid", uuid)
                .add("type", DeviceUtil.getPhoneModel())
                .add("version", DeviceUtil.getSystemVersion())
                .asGsonFixedParser(BaseResponse.class)
                .as(RxLife.asOnMain(mFragment)).subscribe((info) -> {
            if (info != null && "200".equals(info.getCode())) {
                view.delDoorKey(info, tag);
            } else {
                // A failed deletion reports the server's msg, or the fixed fallback text when the
                // reply is null.
                view.errorData((info == null ? "删除门卡失败" : info.getMsg()), tag);
            }
        }, (err) -> {
            KLog.d("Error :" + err.getErrorCode() + ":" + err.getErrorMsg());
            err.show(err.getErrorMsg());
        });
    }

    /**
     * 红包预获取，仅在返回码为201或202时回调
     *
     * @param housingId 小区id
     * @param personId
     */
    @Override
    public void preGetRedPacket(String housingId, String personId, String tag) {
        String url = C.getBaseUrl() + C.APP_PREGET_REDPACK;
        KLog.d("APP_PREGET_REDPACK url > " + url);
        HttpJsonParamUtil httpJsonParamUtil = HttpJsonParamUtil.getInstance();
        // The red packet lookup is keyed by housingId and personId, both sent in the JSON and as
        // form fields.
        httpJsonParamUtil.addParam("housingId", housingId)
                .addParam("personId", personId)
                .addParam("type", DeviceUtil.getPhoneModel())
                .addParam("version", DeviceUtil.getSystemVersion());
        String param = httpJsonParamUtil.getJsonParam();
        KLog.d("APP_PREGET_REDPACK data:" + param);
        RxHttp.postForm(url)
                .add("data", param)
                .add("housingId", housingId)
                .add("personId", personId)
                .add("type", DeviceUtil.getPhoneModel())
                .add("version", DeviceUtil.getSystemVersion())
                .asGsonFixedParser(PreGetRedPacketResponse.class)
                .as(RxLife.asOnMain(mFragment)).subscribe((info) -> {
            // Only codes "201" and "202" reach the view; "200", any other code and a null reply
            // are dropped without calling errorData, so the caller hears nothing in those cases.
            if (info != null && ("201".equals(info.getCode()) || "202".equals(info.getCode()))) {
                view.preGetRedPacket(info, tag);
            }
        }, (err) -> {
            // Failures are only logged: nothing is shown and the view is not told.
            KLog.d("Error :" + err.getErrorCode() + ":" + err.getErrorMsg());
        });
    }


    /**
     * 远程呼梯
     *
     * @param houseId
     * @param personId
     * @param personName
     * @param accessToken
     * @param callType
     * @param tag
     */
    @Override
    public void remoteCallElevator(String houseId, String personId, String personName, String accessToken, String callType, String tag) {
        String url = C.getBaseUrl() + C.APP_REMOTE_CALL_HOUSE_ELEVATOR;
        KLog.d("APP_REMOTE_CALL_HOUSE_ELEVATOR url > " + url);
        HttpJsonParamUtil httpJsonParamUtil = HttpJsonParamUtil.getInstance();
        // personName, callType and accessToken join the JSON alongside houseId and personId.
        httpJsonParamUtil.addParam("houseId", houseId)
                .addParam("personId", personId)
                .addParam("personName", personName)
                .addParam("callType", callType)
                .addParam("accessToken", accessToken)
                .addParam("type", DeviceUtil.getPhoneModel())
                .addParam("version", DeviceUtil.getSystemVersion());
        String param = httpJsonParamUtil.getJsonParam();
        KLog.d("APP_REMOTE_CALL_HOUSE_ELEVATOR  data: >" + param);
        // personId and personName travel only inside the data JSON; the flat form fields carry
        // houseId, callType and accessToken.
        RxHttp.postForm(url)
                .add("data", param)
                .add("houseId", houseId)
                .add("callType", callType)
                .add("accessToken", accessToken)
                .add("type", DeviceUtil.getPhoneModel())
                .add("version", DeviceUtil.getSystemVersion())
                .asGsonFixedParser(BaseResponse.class)
                .as(RxLife.asOnMain(mFragment)).subscribe((info) -> {
            if (info != null && "200".equals(info.getCode())) {
                view.remoteCallElevator(info, tag);
            } else {
                view.errorData((info == null ? "呼梯失败" : info.getMsg()), tag);
            }
        }, (err) -> {
            KLog.d("Error :" + err.getErrorCode() + ":" + err.getErrorMsg());
            // Here a failed request does reach the view: errorData gets the fixed failure prefix
            // joined with the error message, for example the prefix followed by "timeout".
            view.errorData("呼梯失败:" + err.getErrorMsg(), tag);
        });
    }


    /**
     * 远程呼梯
     *
     * @param houseId
     * @param personId
     * @param ids
     * @param personName
     * @param accessToken
     * @param callType
     * @param tag
     */
    @Override
    public void remoteCallLockElevator(String houseId, String personId, String ids, String personName, String accessToken, String callType, String tag) {
        String url = C.getBaseUrl() + C.APP_REMOTE_CALL_CHOOSEN_HOUSE_ELEVATOR;
        KLog.d("APP_REMOTE_CALL_CHOOSEN_HOUSE_ELEVATOR url > " + url);
        HttpJsonParamUtil httpJsonParamUtil = HttpJsonParamUtil.getInstance();
        // ids is sent as one string, both in the JSON and as a form field; its format is whatever
        // the caller built.
        httpJsonParamUtil.addParam("houseId", houseId)
                .addParam("personId", personId)
                .addParam("personName", personName)
                .addParam("ids", ids)
                .addParam("callType", callType)
                .addParam("accessToken", accessToken)
                .addParam("type", DeviceUtil.getPhoneModel())
                .addParam("version", DeviceUtil.getSystemVersion());
        String param = httpJsonParamUtil.getJsonParam();
        KLog.d("APP_REMOTE_CALL_CHOOSEN_HOUSE_ELEVATOR  data: >" + param);
        // As with remoteCallElevator, personId and personName appear only inside the JSON; ids is
        // added to the flat fields.
        RxHttp.postForm(url)
                .add("data", param)
                .add("houseId", houseId)
                .add("ids", ids)
                .add("callType", callType)
                .add("accessToken", accessToken)
                .add("type", DeviceUtil.getPhoneModel())
                .add("version", DeviceUtil.getSystemVersion())
                .asGsonFixedParser(BaseResponse.class)
                .as(RxLife.asOnMain(mFragment)).subscribe((info) -> {
            if (info != null && "200".equals(info.getCode())) {
                view.remoteCallLockElevator(info, tag);
            } else {
                view.errorData((info == null ? "呼梯失败" : info.getMsg()), tag);
            }
        }, (err) -> {
            KLog.d("Error :" + err.getErrorCode() + ":" + err.getErrorMsg());
            // Network failures are reported to the view through errorData with the failure prefix,
            // matching remoteCallElevator.
            view.errorData("呼梯失败:" + err.getErrorMsg(), tag);
        });
    }


    /**
     * 获取梯控信息
     *
     * @param houseId
     * @param personId
     * @param personName
     * @param accessToken
     * @param tag
     */
    @Override
    public void getHouseElevatorInfo(String houseId, String personId, String personName, String accessToken, String tag) {
        String url = C.getBaseUrl() + C.APP_HOUSE_ELEVATOR_INFO_2;
        KLog.d("APP_HOUSE_ELEVATOR_INFO url > " + url);
        HttpJsonParamUtil httpJsonParamUtil = HttpJsonParamUtil.getInstance();
        // The JSON carries accessToken, houseId, personId and personName, while the form below
        // repeats only houseId and accessToken.
        httpJsonParamUtil.addParam("accessToken", accessToken)
                .addParam("houseId", houseId)
                .addParam("personId", personId)
                .addParam("personName", personName)
                .addParam("type", DeviceUtil.getPhoneModel())
                .addParam("version", DeviceUtil.getSystemVersion());
        String param = httpJsonParamUtil.getJsonParam();
        KLog.d("APP_HOUSE_ELEVATOR_INFO  data: >" + param);
        RxHttp.postForm(url)
                .add("data", param)
                .add("houseId", houseId)
                .add("accessToken", accessToken)
                .add("type", DeviceUtil.getPhoneModel())
                .add("version", DeviceUtil.getSystemVersion())
                .asGsonFixedParser(HouseElevatorNewResponse.class)
                .as(RxLife.asOnMain(mFragment)).subscribe((info) -> {
            // A "200" reply is passed as a HouseElevatorNewResponse to view.getHouseElevatorInfo;
            // other codes go to errorData.
            if (info != null && "200".equals(info.getCode())) {
                view.getHouseElevatorInfo(info, tag);
            } else {
                view.errorData((info == null ? "获取梯控信息失败" : info.getMsg()), tag);
            }
        }, (err) -> {
            KLog.d("Error :" + err.getErrorCode() + ":" + err.getErrorMsg());
            // Failures are logged and shown through the error object only, without a tagged
            // errorData callback.
            err.show(err.getErrorMsg());
        });
    }
}
