package com.melreza.xch.model.common;

import com.google.gson.Gson;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.gson.GenericUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;
import com.melreza.xch.utils.okhttp.OkHttpUtils;
import com.melreza.xch.utils.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 网络请求类
 */
public class HttpModelImple implements HttpModel {

    /**
     * Posts an owner authorization to APP_APPLY_KEY_AUTH_OWNER. The request carries periods,
     * facilitiesCode, facilitiesUnitCode, houseCode, the householder's name and phone, housingId
     * and appUserId, followed by the device fields.
     */
    @Override
    public <T extends BaseResponse> void authOwner(String periods, String facilitiesCode, String facilitiesUnitCode,
                                                   String houseCode, String hzName, String hzTelephone, String housingId, String appUserId,
                                                   final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_APPLY_KEY_AUTH_OWNER;
        // The JSON carries the method's own fields first, then the device fields type, version and
        // czly. Every method here appends the same three, read from DeviceUtil separately for the
        // JSON and for the form fields.
        String json = HttpJsonParamUtil.getInstance().addParam("periods", periods)
                .addParam("facilitiesCode", facilitiesCode).addParam("facilitiesUnitCode", facilitiesUnitCode)
                .addParam("houseCode", houseCode).addParam("hzName", hzName)
                .addParam("hzTelephone", hzTelephone).addParam("housingId", housingId)
                .addParam("appUserId", appUserId)
                .addParam("type", DeviceUtil.getDeviceType()).addParam("version", DeviceUtil
                        .getSystemVersion()).addParam("czly", DeviceUtil.getLoginType()).getJsonParam();

        // The request body is logged before sending, so it appears in the log even when the call
        // later fails.
        KLog.d("APP_APPLY_KEY_AUTH_OWNER data > : " + json);

        // Every value goes out twice: once packed into the JSON string under the "data" form
        // field, and again as its own form field with the same name. When adding or renaming a
        // field, change both lists so the two copies stay in step.
        OkHttpUtils.post().url(url).addParams("data", json).addParams("periods", periods)
                .addParams("facilitiesCode", facilitiesCode).addParams("facilitiesUnitCode", facilitiesUnitCode)
                .addParams("houseCode", houseCode).addParams("hzName", hzName)
                .addParams("hzTelephone", hzTelephone).addParams("housingId", housingId)
                .addParams("appUserId", appUserId)
                .addParams("type", DeviceUtil.getDeviceType()).addParams("version", DeviceUtil
                        .getSystemVersion()).addParams("czly", DeviceUtil.getLoginType()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Transport errors reach the listener only as onFailure. The exception itself is
                // not passed on.
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                // Each response ends in one of three calls: onFailure for an empty body, onError
                // for a parsed body without code "200", and onSuccess otherwise. Every method in
                // this class routes outcomes this way.
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_APPLY_KEY_AUTH_OWNER response > : " + response);

                    // T is erased at runtime, so the class handed to Gson comes from the
                    // listener's type argument at index 0 and not from the call site. The parsed
                    // object is whatever class GenericUtil resolves for this listener.
                    Class cls = GenericUtil.getResolvedType(listener, 0);
                    // The cast is unchecked, so a mismatch between the resolved class and T only
                    // shows up where the listener uses the result. Gson throws on a body that is
                    // not valid JSON, and this callback does not catch it, so in that case no
                    // listener method runs.
                    T resp = (T) new Gson().fromJson(response, cls);

                    // The code is compared as a string with the literal first. A missing code
                    // therefore does not throw; it falls through to onError like any other code
                    // that is not "200".
                    if (resp != null && "200".equals(resp.getCode())) {
                        listener.onSuccess(resp);
                    } else {
                        // A null parse result gets the fixed fallback message. Otherwise the
                        // server's own msg is passed on, and that may itself be null.
                        listener.onError(resp == null ? "暂无数据" : resp.getMsg());
                    }
                } else {
                    // An empty or null body counts as a failure, the same as a transport error,
                    // not as a server error. The listener gets onFailure with no message.
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * 申请钥匙授权
     *
     * @param housingId
     * @param facilitiesId
     * @param houseId
     * @param telephone
     * @param applyName
     * @param remark
     * @param hzPersonId
     * @param idNumber
     * @param listener
     */
    @Override
    public <T extends BaseResponse> void applyKey(String housingId, String facilitiesId, String houseId,
                                                  String telephone, String applyName, String remark, String hzPersonId, String idNumber, final
                                                  OnHttpListener<T> listener) {
        // Same shape as authOwner, but it targets APP_APPLY_KEY_AUTH and carries the applicant's
        // details plus remark, hzPersonId and idNumber.
        String url = C.getBaseUrl() + C.APP_APPLY_KEY_AUTH;
        String json = HttpJsonParamUtil.getInstance().addParam("housingId", housingId)
                .addParam("facilitiesId", facilitiesId).addParam("houseId", houseId)
                .addParam("telephone", telephone).addParam("applyName", applyName)
                .addParam("remark", remark).addParam("hzPersonId", hzPersonId)
                .addParam("idNumber", idNumber)
                .addParam("type", DeviceUtil.getDeviceType()).addParam("version", DeviceUtil
                        .getSystemVersion()).addParam("czly", DeviceUtil.getLoginType()).getJsonParam();

        KLog.d("APP_APPLY_KEY_AUTH data > : " + json);

        OkHttpUtils.post().url(url).addParams("data", json).addParams("housingId", housingId)
                .addParams("facilitiesId", facilitiesId).addParams("houseId", houseId)
                .addParams("telephone", telephone).addParams("applyName", applyName)
                .addParams("remark", remark).addParams("hzPersonId", hzPersonId)
                .addParams("idNumber", idNumber)
                .addParams("type", DeviceUtil.getDeviceType()).addParams("version", DeviceUtil
                        .getSystemVersion()).addParams("czly", DeviceUtil.getLoginType()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_APPLY_KEY_AUTH response > : " + response);

                    // Parsed and checked the same way as in authOwner. The result type depends
                    // only on the listener passed in.
                    Class cls = GenericUtil.getResolvedType(listener, 0);
                    T resp = (T) new Gson().fromJson(response, cls);

                    if (resp != null && "200".equals(resp.getCode())) {
                        listener.onSuccess(resp);
                    } else {
                        listener.onError(resp == null ? "暂无数据" : resp.getMsg());
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * 获取住户人员列表
     *
     * @param houseId  房屋信息
     * @param listener
     */
    @Override
    public <T extends BaseResponse> void getHouseResidents(String houseId, final OnHttpListener<T> listener) {
        // Only houseId and the device fields are sent, both inside "data" and as separate form
        // fields.
        String url = C.getBaseUrl() + C.APP_USER_HOUSE_RESIDENTS;
        String json = HttpJsonParamUtil.getInstance().addParam("houseId", houseId)
                .addParam("type", DeviceUtil.getDeviceType()).addParam("version", DeviceUtil
                        .getSystemVersion()).addParam("czly", DeviceUtil.getLoginType()).getJsonParam();

        KLog.d("APP_USER_HOUSE_RESIDENTS data > : " + json);

        OkHttpUtils.post().url(url).addParams("data", json).addParams("houseId", houseId)
                .addParams("type", DeviceUtil.getDeviceType()).addParams("version", DeviceUtil
                        .getSystemVersion()).addParams("czly", DeviceUtil.getLoginType()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_USER_HOUSE_RESIDENTS response > : " + response);

                    Class cls = GenericUtil.getResolvedType(listener, 0);
                    T resp = (T) new Gson().fromJson(response, cls);

                    if (resp != null && "200".equals(resp.getCode())) {
                        listener.onSuccess(resp);
                    } else {
                        listener.onError(resp == null ? "暂无数据" : resp.getMsg());
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * 删除住户
     *
     * @param personId 人员id
     * @param listener
     */
    @Override
    public <T extends BaseResponse> void removeResidents(String houseId, String personId, final OnHttpListener<T>
            listener) {
        // houseId is sent alongside personId, even though the doc above lists only personId. Both
        // appear in the JSON and as form fields.
        String url = C.getBaseUrl() + C.APP_USER_HOUSE_REMOVE_RESIDENTS;
        String json = HttpJsonParamUtil.getInstance().addParam("houseId", houseId).addParam("personId", personId)
                .addParam("type", DeviceUtil.getDeviceType()).addParam("version", DeviceUtil
                        .getSystemVersion()).addParam("czly", DeviceUtil.getLoginType()).getJsonParam();

        KLog.d("APP_USER_HOUSE_REMOVE_RESIDENTS data > : " + json);

        OkHttpUtils.post().url(url).addParams("data", json).addParams("houseId", houseId)
                .addParams("personId", personId)
                .addParams("type", DeviceUtil.getDeviceType()).addParams("version", DeviceUtil
                        .getSystemVersion()).addParams("czly", DeviceUtil.getLoginType()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_USER_HOUSE_REMOVE_RESIDENTS response > : " + response);

                    Class cls = GenericUtil.getResolvedType(listener, 0);
                    T resp = (T) new Gson().fromJson(response, cls);

                    if (resp != null && "200".equals(resp.getCode())) {
                        listener.onSuccess(resp);
                    } else {
                        listener.onError(resp == null ? "暂无数据" : resp.getMsg());
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * 设置住户电话接口
     *
     * @param houseId  房屋ID
     * @param telphone 电话号码
     * @param listener
     */
    @Override
    public <T extends BaseResponse> void setHouseTelphone(String personId, String houseId, String telphone, final
    OnHttpListener<T> listener) {
        // personId is the first parameter, but it is added after houseId and telphone. The order
        // of the parameters does not follow the order of the fields.
        String url = C.getBaseUrl() + C.APP_USER_HOUSE_SET_TELEPHONE;
        // The phone key is spelled "telphone" in both the JSON and the form fields. Keep that
        // spelling in both places so the two copies carry the same key.
        String json = HttpJsonParamUtil.getInstance().addParam("houseId", houseId).addParam("telphone", telphone)
                .addParam("personId", personId).addParam("type", DeviceUtil.getDeviceType()).addParam("version",
                        DeviceUtil.getSystemVersion()).addParam("czly", DeviceUtil.getLoginType()).getJsonParam();

        KLog.d("APP_USER_HOUSE_SET_TELEPHONE data > : " + json);

        OkHttpUtils.post().url(url).addParams("data", json).addParams("houseId", houseId).addParams("telphone",
                telphone)
                .addParams("personId", personId).addParams("type", DeviceUtil.getDeviceType()).addParams("version",
                        DeviceUtil.getSystemVersion()).addParams("czly", DeviceUtil.getLoginType()).build().execute
                (new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!StringUtils.isEmpty(response)) {
                            KLog.d("APP_USER_HOUSE_SET_TELEPHONE response > : " + response);

                            Class cls = GenericUtil.getResolvedType(listener, 0);
                            T resp = (T) new Gson().fromJson(response, cls);

                            if (resp != null && "200".equals(resp.getCode())) {
                                listener.onSuccess(resp);
                            } else {
                                listener.onError(resp == null ? "暂无数据" : resp.getMsg());
                            }
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * 远程开门接口
     *
     * @param uuid
     */
    @Override
    public <T extends BaseResponse> void emoteUnlockWithCallElevator(String uuid, final OnHttpListener<T> listener)
    {
        String url = C.getBaseUrl() + C.APP_REMOTE_UNLOCK_WITH_ELEVATOR;
        // This request also logs the full URL, which the other methods do not.
        KLog.d("APP_REMOTE_UNLOCK_WITH_ELEVATOR  url > " + url);
        // The JSON holds uuid and the device fields. Since nothing else is posted, anything the
        // request needs must go into this object.
        String json = HttpJsonParamUtil.getInstance().addParam("uuid", uuid)
                .addParam("type", DeviceUtil.getDeviceType()).addParam("version", DeviceUtil
                        .getSystemVersion()).addParam("czly", DeviceUtil.getLoginType()).getJsonParam();
        KLog.d("APP_REMOTE_UNLOCK_WITH_ELEVATOR  data: >" + json);
        // Unlike the other requests in this class, only the "data" field is posted here. The uuid
        // and the device fields travel solely inside the JSON.
        OkHttpUtils.post().url(url).addParams("data", json).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {

                    KLog.d("APP_REMOTE_UNLOCK_WITH_ELEVATOR  response: >" + response);

                    Class cls = GenericUtil.getResolvedType(listener, 0);
                    T resp = (T) new Gson().fromJson(response, cls);

                    if (resp != null && "200".equals(resp.getCode())) {
                        listener.onSuccess(resp);

                    } else {
                        listener.onError(resp == null ? "暂无数据" : resp.getMsg());
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * Posts jpsId to APP_INDEX_INFO_DETAIL. The response is parsed and routed like the other
     * calls.
     */
    @Override
    public <T extends BaseResponse> void queryJpsDetail(String jpsId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_INDEX_INFO_DETAIL;
        String json = HttpJsonParamUtil.getInstance().addParam("jpsId", jpsId)
                .addParam("type", DeviceUtil.getDeviceType()).addParam("version", DeviceUtil
                        .getSystemVersion()).addParam("czly", DeviceUtil.getLoginType()).getJsonParam();

        KLog.d("APP_INDEX_INFO_DETAIL data > : " + json);

        OkHttpUtils.post().url(url).addParams("data", json).addParams("jpsId", jpsId)
                .addParams("type", DeviceUtil.getDeviceType()).addParams("version", DeviceUtil
                        .getSystemVersion()).addParams("czly", DeviceUtil.getLoginType()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {

                    KLog.d("APP_INDEX_INFO_DETAIL response > : " + response);

                    Class cls = GenericUtil.getResolvedType(listener, 0);
                    T resp = (T) new Gson().fromJson(response, cls);

                    if (resp != null && "200".equals(resp.getCode())) {
                        listener.onSuccess(resp);
                    } else {
                        listener.onError(resp == null ? "暂无数据" : resp.getMsg());
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * queryPaymentHouse 查询缴费房屋
     *
     * @param personId
     * @param listener
     */
    @Override
    public <T extends BaseResponse> void queryPaymentHouse(String personId, final OnHttpListener<T> listener) {
        // Posts personId to APP_USER_PAY_HOUSES. The log tag here is the method name rather than
        // the constant name.
        String url = C.getBaseUrl() + C.APP_USER_PAY_HOUSES;
        String json = HttpJsonParamUtil.getInstance().addParam("personId", personId)
                .addParam("type", DeviceUtil.getDeviceType()).addParam("version", DeviceUtil
                        .getSystemVersion()).addParam("czly", DeviceUtil.getLoginType()).getJsonParam();

        KLog.d("queryPaymentHouse data > : " + json);

        OkHttpUtils.post().url(url).addParams("data", json).addParams("personId", personId)
                .addParams("type", DeviceUtil.getDeviceType()).addParams("version", DeviceUtil
                        .getSystemVersion()).addParams("czly", DeviceUtil.getLoginType()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("queryPaymentHouse response > : " + response);

                    Class cls = GenericUtil.getResolvedType(listener, 0);
                    T resp = (T) new Gson().fromJson(response, cls);

                    if (resp != null && "200".equals(resp.getCode())) {
                        listener.onSuccess(resp);
                    } else {
                        listener.onError(resp == null ? "暂无数据" : resp.getMsg());
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * deletePaymentHouse 删除支付房屋
     *
     * @param id
     * @param listener
     */
    @Override
    public <T extends BaseResponse> void deletePaymentHouse(String id, final OnHttpListener<T> listener) {
        // The single key is "id", not personId or houseId. The value is passed through exactly as
        // given.
        String url = C.getBaseUrl() + C.APP_USER_DELETE_PAY_HOUSES;
        String json = HttpJsonParamUtil.getInstance().addParam("id", id)
                .addParam("type", DeviceUtil.getDeviceType()).addParam("version", DeviceUtil
                        .getSystemVersion()).addParam("czly", DeviceUtil.getLoginType()).getJsonParam();

        KLog.d("APP_USER_DELETE_PAY_HOUSES data > : " + json);

        OkHttpUtils.post().url(url).addParams("data", json).addParams("id", id)
                .addParams("type", DeviceUtil.getDeviceType()).addParams("version", DeviceUtil
                        .getSystemVersion()).addParams("czly", DeviceUtil.getLoginType()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_USER_DELETE_PAY_HOUSES response > : " + response);

                    Class cls = GenericUtil.getResolvedType(listener, 0);
                    T resp = (T) new Gson().fromJson(response, cls);

                    if (resp != null && "200".equals(resp.getCode())) {
                        listener.onSuccess(resp);
                    } else {
                        listener.onError(resp == null ? "暂无数据" : resp.getMsg());
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * addPaymentHouse 添加缴费房屋信息
     *
     * @param personId
     * @param houseId
     * @param listener
     */
    @Override
    public <T extends BaseResponse> void addPaymentHouse(String personId, String houseId, final OnHttpListener<T>
            listener) {
        // Both personId and houseId are required by the signature and sent in both forms. Neither
        // value is checked for null or empty here.
        String url = C.getBaseUrl() + C.APP_USER_ADD_PAY_HOUSES;
        String json = HttpJsonParamUtil.getInstance().addParam("personId", personId).addParam("houseId", houseId)
                .addParam("type", DeviceUtil.getDeviceType()).addParam("version", DeviceUtil
                        .getSystemVersion()).addParam("czly", DeviceUtil.getLoginType()).getJsonParam();

        KLog.d("APP_USER_ADD_PAY_HOUSES data > : " + json);

        OkHttpUtils.post().url(url).addParams("data", json).addParams("personId", personId).addParams("houseId",
                houseId)
                .addParams("type", DeviceUtil.getDeviceType()).addParams("version", DeviceUtil
                        .getSystemVersion()).addParams("czly", DeviceUtil.getLoginType()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_USER_ADD_PAY_HOUSES response > : " + response);

                    Class cls = GenericUtil.getResolvedType(listener, 0);
                    T resp = (T) new Gson().fromJson(response, cls);

                    if (resp != null && "200".equals(resp.getCode())) {
                        listener.onSuccess(resp);
                    } else {
                        listener.onError(resp == null ? "暂无数据" : resp.getMsg());
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * @param housingId           小区id
     * @param periods             期数
     * @param facilitiesCode      楼栋
     * @param facilitiesUnitCode  单元
     * @param listener
     */
    @Override
    public <T extends BaseResponse> void queryHouseByUnitId(String housingId, String periods, String
            facilitiesCode, String facilitiesUnitCode, final OnHttpListener<T> listener) {
        // The location fields are sent in the doc's order: housingId, periods, facilitiesCode,
        // facilitiesUnitCode. That order holds in both the JSON and the form lists.
        String url = C.getBaseUrl() + C.APP_HOUSES_NEW;
        String json = HttpJsonParamUtil.getInstance().addParam("housingId", housingId)
                .addParam("periods", periods).addParam("facilitiesCode", facilitiesCode)
                .addParam("facilitiesUnitCode", facilitiesUnitCode)
                .addParam("type", DeviceUtil.getDeviceType()).addParam("version", DeviceUtil
                        .getSystemVersion()).addParam("czly", DeviceUtil.getLoginType()).getJsonParam();

        KLog.d("APP_HOUSES_NEW data > : " + json);

        // The same four location fields follow "data" as separate form fields. Keep them matching
        // the JSON above when editing.
        OkHttpUtils.post().url(url).addParams("data", json)
                .addParams("housingId", housingId)
                .addParams("periods", periods).addParams("facilitiesCode", facilitiesCode)
                .addParams("facilitiesUnitCode", facilitiesUnitCode)
                .addParams("type", DeviceUtil.getDeviceType()).addParams("version", DeviceUtil
                        .getSystemVersion()).addParams("czly", DeviceUtil.getLoginType()).build().execute(new
                                                                                                                  StringCallback() {
                                                                                                              @Override
                                                                                                              public
                                                                                                              void onError
                                                                                                                      (Call call,
                                                                                                                       Exception e) {
                                                                                                                  listener.onFailure();
                                                                                                              }

                                                                                                              @Override
                                                                                                              public
                                                                                                              void onResponse
                                                                                                                      (String response) {
                                                                                                                  if (!StringUtils
                                                                                                                          .isEmpty(response)) {

                                                                                                                      KLog.d("APP_HOUSES_NEW response > : " + response);

                                                                                                                      // Same resolution rule as the other methods: the
                                                                                                                      // class comes from the listener's type argument at
                                                                                                                      // index 0.
                                                                                                                      Class cls = GenericUtil.getResolvedType(listener, 0);
                                                                                                                      T resp =
                                                                                                                              (T) new Gson().fromJson(response,
                                                                                                                                      cls);

                                                                                                                      if (resp != null && "200".equals(resp.getCode())) {
                                                                                                                          listener.onSuccess(resp);
                                                                                                                      } else {
                                                                                                                          listener.onError(resp == null ?
                                                                                                                                                   "暂无数据" :
                                                                                                                                                   resp.getMsg());
                                                                                                                      }
                                                                                                                  } else {
                                                                                                                      listener.onFailure();
                                                                                                                  }
                                                                                                              }
                                                                                                          });
    }

    @Override
    public <T extends BaseResponse> void queryPaymentRecord(String personId, final OnHttpListener<T> listener) {
        // Posts personId to APP_PROPERTY_PAY_RECORDS. The response handling matches
        // queryPaymentHouse.
        String url = C.getBaseUrl() + C.APP_PROPERTY_PAY_RECORDS;
        String json = HttpJsonParamUtil.getInstance().addParam("personId", personId)
                .addParam("type", DeviceUtil.getDeviceType()).addParam("version", DeviceUtil
                        .getSystemVersion()).addParam("czly", DeviceUtil.getLoginType()).getJsonParam();

        KLog.d("APP_PROPERTY_PAY_RECORDS data > : " + json);

        OkHttpUtils.post().url(url).addParams("data", json).addParams("personId", personId)
                .addParams("type", DeviceUtil.getDeviceType()).addParams("version", DeviceUtil
                        .getSystemVersion()).addParams("czly", DeviceUtil.getLoginType()).build().execute(new
                                                                                                                  StringCallback() {
                                                                                                              @Override
                                                                                                              public
                                                                                                              void onError
                                                                                                                      (Call call,
                                                                                                                       Exception e) {
                                                                                                                  listener.onFailure();
                                                                                                              }

                                                                                                              @Override
                                                                                                              public
                                                                                                              void onResponse
                                                                                                                      (String response) {
                                                                                                                  if (!StringUtils
                                                                                                                          .isEmpty(response)) {
                                                                                                                      KLog.d("APP_PROPERTY_PAY_RECORDS response > : " + response);
                                                                                                                      // The log line comes before parsing, so the raw body
                                                                                                                      // is recorded even if Gson throws on it.
                                                                                                                      Class cls = GenericUtil.getResolvedType(listener, 0);
                                                                                                                      T resp =
                                                                                                                              (T) new Gson().fromJson(response,
                                                                                                                                      cls);

                                                                                                                      if (resp != null && "200".equals(resp.getCode())) {
                                                                                                                          listener.onSuccess(resp);
                                                                                                                      } else {
                                                                                                                          listener.onError(resp == null ?
                                                                                                                                                   "暂无数据" :
                                                                                                                                                   resp.getMsg());
                                                                                                                      }
                                                                                                                  } else {
                                                                                                                      listener.onFailure();
                                                                                                                  }
                                                                                                              }
                                                                                                          });
    }
}
