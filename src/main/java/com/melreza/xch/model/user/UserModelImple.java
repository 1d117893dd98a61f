/*
 * Wraps the user and account endpoints of the backend as asynchronous OkHttp POST calls that
 * report back through an OnHttpListener. Each method joins C.getBaseUrl() with an endpoint
 * constant, packs its arguments as a JSON string under the form field "data" (two methods post a
 * bare form field instead), logs, and posts. The callback parses the body with Gson into the class
 * GenericUtil resolves from the listener, then picks onSuccess, noData or onError. Transport
 * failures go to onFailure instead. Only sendIdentifyCode adds a signed "authCondition" field, so
 * in that method the stamp must be taken before the hash and both params.
 */
package com.melreza.xch.model.user;

import com.google.gson.Gson;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.utils.MD5Util;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.gson.GenericUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;
import com.melreza.xch.utils.network.tool.HttpParamUtil;
import com.melreza.xch.utils.okhttp.OkHttpUtils;
import com.melreza.xch.utils.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Keeps no fields; every request builds its own URL, parameter strings, callback object and Gson
 * instance, so one call shares no state with another and calls may overlap freely.
 */
public class UserModelImple implements UserModel {

    @Override
    public <T extends BaseResponse> void sendIdentifyCode(String telephone, final OnHttpListener<T> listener) {
        // The URL is rebuilt on each call from C.getBaseUrl(), so a base URL changed at runtime
        // applies from the next request on.
        String realUrl = C.getBaseUrl() + C.APP_SEND_VERICODE;
        // Milliseconds since the epoch as a decimal string; this one value feeds both the hash and
        // authCondition, so it is read once and reused rather than read again, which could give a
        // different stamp.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        // The signed text is the key, then the stamp, then the endpoint path, joined with no
        // separator; with a stamp of "123" the input is the key, then "123", then the
        // APP_SEND_VERICODE value. Changing that order, or the path, changes the token.
        String authSource = "YOUR_API_KEY" + timeStamp + C.APP_SEND_VERICODE;
        // The MD5 digest of that text becomes the token sent beside the key and the stamp it was
        // made from.
        String token = MD5Util.getMd5Str(authSource);
        String param = HttpJsonParamUtil.getInstance().addParam("qTelephone", telephone).getJsonParam();
        // authCondition is a second form field next to "data", carrying the key, the same stamp
        // used in the hash, and the token.
        String authCondition = HttpJsonParamUtil.getInstance().addParam("apiKey", "YOUR_API_KEY").addParam("timeStamp", timeStamp).addParam("token", token).getJsonParam();
        KLog.d("APP_SEND_VERICODE", "data: >" + param);
        KLog.d("APP_SEND_VERICODE", "timeStamp: >" + timeStamp);
        OkHttpUtils.post()
                .url(realUrl)
                .addParams("data", param)
                .addParams("authCondition", authCondition)
                .build().execute(new StringCallback() {
            // Network and HTTP-level failures land here and are reported as onFailure() with no
            // message, kept apart from the onError(String) path that carries server replies.
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                // A null or empty body calls no listener method at all, so the caller receives no
                // callback for it; every method in this class follows the same rule.
                if (!StringUtils.isEmpty(response)) {
                    T t;
                    // GenericUtil supplies the Class that Gson parses into, taken from the
                    // listener at type index 0; the class must extend BaseResponse so getCode()
                    // and getMsg() exist on the result.
                    Class<T> aClass = GenericUtil.getResolvedType(listener, 0);
                    Gson gson = new Gson();
                    // Gson returns null when the body holds no JSON value, such as the literal
                    // null; a body that is not valid JSON for the class makes fromJson throw
                    // instead.
                    t = gson.fromJson(response, aClass);
                    if (t != null) {
                        // The code is compared as a string: "200" goes to onSuccess, "300" goes to
                        // noData with the parsed object, and any other code, for example "500",
                        // goes to onError with the server's own message.
                        if ("200".equals(t.getCode())) {
                            listener.onSuccess(t);
                        } else if ("300".equals(t.getCode())) {
                            listener.noData(t);
                        } else {
                            listener.onError(t.getMsg());
                        }
                    } else {
                        // Fixed "no data" text, used when Gson produced no object.
                        listener.onError("暂无数据");
                    }
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void appRegisterQuery(String telephone, final OnHttpListener<T> listener) {
        String realUrl = C.getBaseUrl() + C.APP_REGISTER_CHECK;
        // The telephone is sent under the key "identifier", the same key registration and login
        // use for the account name.
        String param = HttpJsonParamUtil.getInstance().addParam("identifier", telephone).getJsonParam();
        KLog.d("APP_REGISTER_CHECK", "data: >" + param);
        OkHttpUtils.post()
                .url(realUrl)
                .addParams("data", param)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    T t;
                    Class<T> aClass = GenericUtil.getResolvedType(listener, 0);
                    Gson gson = new Gson();
                    t = gson.fromJson(response, aClass);
                    if (t != null) {
                        // Every non-null reply goes to onSuccess whatever its code, so the caller
                        // reads getCode() itself to interpret the result.
                        listener.onSuccess(t);
                    } else {
                        listener.onError("暂无数据");
                    }
                }
            }
        });
    }

    /**
     * The parameter names differ from the interface, where smsCode is called verify and
     * crentialPWd is called credential, but the positions match, so callers pass values in the
     * interface order.
     */
    @Override
    public <T extends BaseResponse> void appRegister(String identifier, String crentialPWd, String type, String smsCode, String mobile, String invitCode, OnHttpListener<T> listener) {
        String realUrl = C.getBaseUrl() + C.APP_REGISTER;
        // The password goes under the key "credntial", the same key that appLogin and
        // appModifyPassword use, so the three requests stay consistent with each other.
        String param = HttpJsonParamUtil.getInstance()
                .addParam("identifier", identifier)
                .addParam("credntial", crentialPWd)
                .addParam("type", type)
                .addParam("mobile", mobile)
                .addParam("invitCode", invitCode)
                .addParam("smsCode", smsCode)
                .getJsonParam();
        // Only the identifier is logged here, not the payload that holds the password.
        KLog.d("APP_REGISTER", "identifier: >" + identifier);
        OkHttpUtils.post()
                .url(realUrl)
                .addParams("data", param)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    T t;
                    Class<T> aClass = GenericUtil.getResolvedType(listener, 0);
                    Gson gson = new Gson();
                    t = gson.fromJson(response, aClass);
                    if (t != null) {
                        // There is no noData branch here, unlike sendIdentifyCode: "300" or any
                        // code other than "200" goes to onError with the server's message.
                        if ("200".equals(t.getCode())) {
                            listener.onSuccess(t);
                        } else {
                            listener.onError(t.getMsg());
                        }
                    } else {
                        listener.onError("暂无数据");
                    }
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void appLogin(String identifier, String crentialPWd, String type, String version, OnHttpListener<T> listener) {
        String realUrl = C.getBaseUrl() + C.APP_LOGIN;
        // Identifier, password, type and version travel together in one JSON payload; type and
        // version are passed through unchanged, so their meaning is set by the caller.
        String param = HttpJsonParamUtil.getInstance()
                .addParam("identifier", identifier)
                .addParam("credntial", crentialPWd)
                .addParam("type", type)
                .addParam("version", version)
                .getJsonParam();
        KLog.d("APP_LOGIN ", "identifier: >" + identifier);
        OkHttpUtils.post()
                .url(realUrl)
                .addParams("data", param)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    // The full login response is logged before it is parsed.
                    KLog.d("login response:" + response);
                    // Only login wraps parsing in try/catch, so a body Gson cannot map reaches the
                    // listener as onError with a format-error message instead of throwing out of
                    // the callback.
                    try {
                        T t;
                        Class<T> aClass = GenericUtil.getResolvedType(listener, 0);
                        Gson gson = new Gson();
                        t = gson.fromJson(response, aClass);
                        if (t != null) {
                            // Any parsed reply, including one with a failing code, goes to
                            // onSuccess; the caller must check getCode().
                            listener.onSuccess(t);
                        } else {
                            listener.onError("暂无数据");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onError("数据格式错误");
                    }
                }
            }
        });
    }

    /**
     * The interface orders these as identifier, credential, mobile, verify, type; here the fourth
     * argument is named smsCode, so the SMS code binds by position.
     */
    @Override
    public <T extends BaseResponse> void appModifyPassword(String identifier, String crentialPWd, String mobile, String smsCode, String type, OnHttpListener<T> listener) {
        String realUrl = C.getBaseUrl() + C.APP_MODIFY_LOGIN_PWD;
        // Key order inside the JSON object differs from the argument order; only each key's value
        // matters, not where it sits.
        String param = HttpJsonParamUtil.getInstance()
                .addParam("identifier", identifier)
                .addParam("credntial", crentialPWd)
                .addParam("type", type)
                .addParam("smsCode", smsCode)
                .addParam("mobile", mobile)
                .getJsonParam();
        KLog.d("APP_MODIFY_LOGIN_PWD ", "identifier: >" + identifier);
        OkHttpUtils.post()
                .url(realUrl)
                .addParams("data", param)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    T t;
                    Class<T> aClass = GenericUtil.getResolvedType(listener, 0);
                    Gson gson = new Gson();
                    t = gson.fromJson(response, aClass);
                    if (t != null) {
                        // Every parsed reply goes to onSuccess regardless of code, as in
                        // appRegisterQuery.
                        listener.onSuccess(t);
                    } else {
                        listener.onError("暂无数据");
                    }
                }
            }
        });
    }

    /**
     * Binding posts the uuid with the SMS code, mobile, real name, type and version; the
     * interface's verify argument arrives here as smsCode.
     */
    @Override
    public <T extends BaseResponse> void appBoundPersonRegister(String uuid, String smsCode, String mobile, String realName, String type, String version, OnHttpListener<T> listener) {
        String realUrl = C.getBaseUrl() + C.APP_BOUND_AUTH;
        String param = HttpJsonParamUtil.getInstance()
                .addParam("uuid", uuid)
                .addParam("smsCode", smsCode)
                .addParam("mobile", mobile)
                .addParam("realName", realName)
                .addParam("type", type)
                .addParam("version", version)
                .getJsonParam();
        KLog.d("APP_BOUND_AUTH ", "data: >" + param);
        OkHttpUtils.post()
                .url(realUrl)
                .addParams("data", param)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    // The raw reply is logged before parsing.
                    KLog.d("APP_BOUND_AUTH", response);
                    T t;
                    Class<T> aClass = GenericUtil.getResolvedType(listener, 0);
                    Gson gson = new Gson();
                    t = gson.fromJson(response, aClass);
                    if (t != null) {
                        listener.onSuccess(t);
                    } else {
                        listener.onError("暂无数据");
                    }
                }
            }

        });
    }

    /**
     * 获取用户绑定的小区
     *
     * @param userId
     * @param listener
     * @param <T>
     */
    @Override
    public <T extends BaseResponse> void queryHousingByPersonRegister(String userId, final OnHttpListener<T> listener) {
        // The user's communities are looked up by userId alone.
        String realUrl = C.getBaseUrl() + C.APP_USER_COMMUNITIES;
        String param = HttpJsonParamUtil.getInstance()
                .addParam("userId", userId)
                .getJsonParam();
        KLog.d("APP_USER_COMMUNITIES ", "data: >" + param);
        OkHttpUtils.post()
                .url(realUrl)
                .addParams("data", param)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    T t;
                    Class<T> aClass = GenericUtil.getResolvedType(listener, 0);
                    Gson gson = new Gson();
                    t = gson.fromJson(response, aClass);
                    if (t != null) {
                        listener.onSuccess(t);
                    } else {
                        listener.onError("暂无数据");
                    }
                }
            }
        });
    }

    /**
     * 设置默认小区接口
     *
     * @param uuid
     * @param identifier
     * @param userId
     * @param housingId
     * @param type
     * @param listener
     * @param <T>
     */
    @Override
    public <T extends BaseResponse> void setDefaultHousingYDD(String uuid, String identifier, String userId, String housingId, String type, OnHttpListener<T> listener) {
        String realUrl = C.getBaseUrl() + C.APP_SET_DEFAULT_COMMUNITY;
        // housingId is sent twice, under "defaultHousing" and under "housingId", so both keys
        // always carry the same value.
        String param = HttpJsonParamUtil.getInstance()
                .addParam("uuid", uuid)
                .addParam("defaultHousing", housingId)
                .addParam("identifier", identifier)
                .addParam("type", type)
                .addParam("userId", userId)
                .addParam("housingId", housingId)
                .getJsonParam();
        KLog.d("APP_SET_DEFAULT_COMMUNITY ", "data: >" + param);
        OkHttpUtils.post()
                .url(realUrl)
                .addParams("data", param)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    T t;
                    Class<T> aClass = GenericUtil.getResolvedType(listener, 0);
                    Gson gson = new Gson();
                    t = gson.fromJson(response, aClass);
                    if (t != null) {
                        listener.onSuccess(t);
                    } else {
                        listener.onError("暂无数据");
                    }
                }
            }
        });
    }

    /**
     * 根据用户Id 获取绑定信息
     *
     * @param userId
     * @param listener
     * @param <T>
     */
    @Override
    public <T extends BaseResponse> void queryPersonByUuidYDD(String userId, final OnHttpListener<T> listener) {
        String realUrl = C.getBaseUrl() + C.APP_BOUND_INFO;
        // This payload is built with HttpParamUtil rather than HttpJsonParamUtil, yet still goes
        // out under the "data" field.
        String param = HttpParamUtil.getInstance().addParam("userId", userId).getJsonParam();
        KLog.d("APP_BOUND_INFO ", "data: >" + param);
        OkHttpUtils.post()
                .url(realUrl)
                .addParams("data", param)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                // Logged before the empty check, so an empty reply still shows up in the log even
                // though no callback follows.
                KLog.d("APP_BOUND_INFO ", "response: >" + response);
                if (!StringUtils.isEmpty(response)) {
                    T t;
                    Class<T> aClass = GenericUtil.getResolvedType(listener, 0);
                    Gson gson = new Gson();
                    t = gson.fromJson(response, aClass);
                    if (t != null) {
                        listener.onSuccess(t);
                    } else {
                        listener.onError("暂无数据");
                    }
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void getUserCenterInfo(String userCenterId, final OnHttpListener<T> listener) {
        String realUrl = C.getBaseUrl() + C.APP_USERCENTER_INFO;
        KLog.d("APP_USERCENTER_INFO ", "userCenterId: >" + userCenterId);
        // userCenterId is posted as its own form field, not wrapped in a JSON "data" payload like
        // most calls here.
        OkHttpUtils.post()
                .url(realUrl)
                .addParams("userCenterId", userCenterId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                KLog.d("APP_USERCENTER_INFO", "response: >" + response);
                if (!StringUtils.isEmpty(response)) {
                    T t;
                    Class<T> aClass = GenericUtil.getResolvedType(listener, 0);
                    Gson gson = new Gson();
                    t = gson.fromJson(response, aClass);
                    if (t != null) {
                        listener.onSuccess(t);
                    } else {
                        listener.onError("暂无数据");
                    }
                }
            }
        });
    }

    /**
     * 根据用户ID 查询用户的业主绑定信息
     *
     * @param personId
     * @param listener
     * @param <T>
     */
    @Override
    public <T extends BaseResponse> void queryHouseByPersonIdYDD(String personId, String userId, final OnHttpListener<T> listener) {
        String realUrl = C.getBaseUrl() + C.APP_USER_HOUSES;
        // personId and userId are packed with HttpParamUtil into a single "data" payload.
        String param = HttpParamUtil.getInstance()
                .addParam("personId", personId)
                .addParam("housingId", userId)
                .getJsonParam();
        KLog.d("APP_USER_HOUSES", "data >" + param);
        OkHttpUtils.post()
                .url(realUrl)
                .addParams("data", param)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                // The reply is logged before the empty check, as in queryPersonByUuidYDD.
                KLog.d("APP_USER_HOUSES", "response >" + response);
                if (!StringUtils.isEmpty(response)) {
                    T t;
                    Class<T> aClass = GenericUtil.getResolvedType(listener, 0);
                    Gson gson = new Gson();
                    t = gson.fromJson(response, aClass);
                    if (t != null) {
                        listener.onSuccess(t);
                    } else {
                        listener.onError("暂无数据");
                    }
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void shareResponse(String userId, final OnHttpListener<T> listener) {
        String realUrl = C.getBaseUrl() + C.APP_SHARE;
        KLog.d("APP_SHARE ", "userId: >" + userId);
        // userId is posted directly as a form field rather than inside a "data" payload.
        OkHttpUtils.post()
                .url(realUrl)
                .addParams("userId", userId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                KLog.d("APP_SHARE ", "response: >" + response);
                if (!StringUtils.isEmpty(response)) {
                    T t;
                    Class<T> aClass = GenericUtil.getResolvedType(listener, 0);
                    Gson gson = new Gson();
                    t = gson.fromJson(response, aClass);
                    if (t != null) {
                        listener.onSuccess(t);
                    } else {
                        // A null parse here reports a request-error message rather than the
                        // no-data text used by every other method.
                        listener.onError("请求错误");
                    }
                }
            }
        });
    }

    /**
     * The long positional list follows the interface order exactly; since every argument is a
     * String, a swapped argument at the call site compiles and lands under the wrong key.
     */
    @Override
    public <T extends BaseResponse> void modifyPersonRegisterYDD(String userId, String userName, String type, String personId, String nation,
                                                                 String birthday, String personProName, String personCityName, String personAreaName,
                                                                 String certificateType, String idNumber, String certificateAddress, String issuingAuthority,
                                                                 String idStartTime, String idEndTime, String name, String sexy, OnHttpListener<T> listener) {
        String realUrl = C.getBaseUrl() + C.APP_MODIFY_USERINFO;
        // Seventeen profile fields are each copied one-to-one under the key named like the
        // argument; userName and name are separate keys, and nothing is checked or left out when a
        // value is null or empty.
        String param = HttpJsonParamUtil.getInstance()
                .addParam("userId", userId)
                .addParam("userName", userName)
                .addParam("type", type)
                .addParam("personId", personId)
                .addParam("nation", nation)
                .addParam("birthday", birthday)
                .addParam("personProName", personProName)
                .addParam("personCityName", personCityName)
                .addParam("personAreaName", personAreaName)
                .addParam("certificateType", certificateType)
                .addParam("idNumber", idNumber)
                .addParam("certificateAddress", certificateAddress)
                .addParam("issuingAuthority", issuingAuthority)
                .addParam("idStartTime", idStartTime)
                .addParam("idEndTime", idEndTime)
                .addParam("name", name)
                .addParam("sexy", sexy)
                .getJsonParam();
        // Only userId is logged, not the identity fields in the payload.
        KLog.d("APP_MODIFY_USERINFO ", "userId: >" + userId);
        OkHttpUtils.post()
                .url(realUrl)
                .addParams("data", param)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    T t;
                    Class<T> aClass = GenericUtil.getResolvedType(listener, 0);
                    Gson gson = new Gson();
                    t = gson.fromJson(response, aClass);
                    if (t != null) {
                        // Every parsed reply goes to onSuccess, so the caller checks getCode() to
                        // learn whether the change was accepted.
                        listener.onSuccess(t);
                    } else {
                        listener.onError("暂无数据");
                    }
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void getUserHouses(String personId, String userId, final OnHttpListener<T> listener) {
        // The payload and parsing match queryHouseByPersonIdYDD; the two methods differ only in
        // the endpoint, APP_USER_HOUSES_NEW here, and in the log tag.
        String realUrl = C.getBaseUrl() + C.APP_USER_HOUSES_NEW;
        String param = HttpParamUtil.getInstance()
                .addParam("personId", personId)
                .addParam("housingId", userId)
                .getJsonParam();
        KLog.d("APP_USER_HOUSES_NEW", "data >" + param);
        OkHttpUtils.post()
                .url(realUrl)
                .addParams("data", param)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                // The reply is logged before the empty check, so empty replies stay visible in the
                // log.
                KLog.d("APP_USER_HOUSES_NEW", "response >" + response);
                if (!StringUtils.isEmpty(response)) {
                    T t;
                    Class<T> aClass = GenericUtil.getResolvedType(listener, 0);
                    Gson gson = new Gson();
                    t = gson.fromJson(response, aClass);
                    if (t != null) {
                        listener.onSuccess(t);
                    } else {
                        listener.onError("暂无数据");
                    }
                }
            }
        });
    }


}
