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
 * Each method posts one request and reports back through the listener in exactly one of three
 * ways. onSuccess gets the parsed body. onError gets a message when the server answered with a
 * code that is not accepted. onFailure covers a failed call or an empty body. Every path calls the
 * listener, so it must not be null.
 */
public class HttpModelImple implements HttpModel {

    //物业报事报修人预约
    @Override
    public <T extends BaseResponse> void addHousekeepingOrder2(String userId,
                                                               String housingId,
                                                               String serviceId,
                                                               String serviceSpecsId,
                                                               String problemDesc,
                                                               String contactName,
                                                               String contactPhone,
                                                               String contactAddr,
                                                               String preTime,
                                                               String problemPhoto,
                                                               String orderMemo,
                                                               final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_PROPERTY_HOUSESERVICE_PREORDER;
        // Every field goes out twice: once packed as a JSON string under "data", and again as a
        // separate form field with the same name. A field added to or renamed in one copy has to
        // change in the other too, or the two copies disagree.
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("userId", userId)
                .addParam("housingId", housingId)
                .addParam("serviceId", serviceId)
                .addParam("serviceSpecsId", serviceSpecsId)
                .addParam("problemDesc", problemDesc)
                .addParam("contactName", contactName)
                .addParam("contactPhone", contactPhone)
                .addParam("contactAddr", contactAddr)
                .addParam("preTime", preTime)
                .addParam("problemPhoto", problemPhoto)
                .addParam("orderMemo", orderMemo)
                .getJsonParam();
        KLog.d("APP_PROPERTY_HOUSESERVICE_PREORDER data > : " + jsonParam);
        OkHttpUtils.post()
                .url(url)
                .addParams("data", jsonParam)
                .addParams("userId", userId)
                .addParams("housingId", housingId)
                .addParams("serviceId", serviceId)
                .addParams("serviceSpecsId", serviceSpecsId)
                .addParams("problemDesc", problemDesc)
                .addParams("contactName", contactName)
                .addParams("contactPhone", contactPhone)
                .addParams("contactAddr", contactAddr)
                .addParams("preTime", preTime)
                .addParams("problemPhoto", problemPhoto)
                .addParams("orderMemo", orderMemo)
                .build()
                .execute(new StringCallback() {
                    // Any error the HTTP client reports ends in onFailure, never onError. This
                    // lets callers tell a failed call from a refusal the server sent back.
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        // An empty body is handled like a failed call, not as an error with a
                        // message.
                        if (!StringUtils.isEmpty(response)) {
                            KLog.d("APP_PROPERTY_HOUSESERVICE_PREORDER response > : " + response);
                            // T is erased at runtime, so the concrete response class comes from
                            // the listener's first type argument. That class is what Gson fills in
                            // the next line.
                            Class<T> aClass = GenericUtil.getResolvedType(listener, 0);
                            // A new Gson is made per response. fromJson yields null when the body
                            // holds no value, such as the JSON literal null, and the check below
                            // sends that case to onError.
                            T base = new Gson().fromJson(response, aClass);
                            // Only code "200" counts as success here. Any other code, or a missing
                            // one, hands the server's msg to onError.
                            if (base != null && "200".equals(base.getCode())) {
                                listener.onSuccess(base);
                            } else {
                                // With nothing parsed there is no msg to pass on, so a fixed
                                // fallback text is sent instead.
                                listener.onError((base == null) ? "暂无数据" : base.getMsg());
                            }
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }

    //物业报修报事 我的预约 详情
    @Override
    public <T extends BaseResponse> void housekeepingOrderGetById(String id, final OnHttpListener<T> listener) {

        // The detail lookup sends only the order id, both inside "data" and as a form field.
        String url = C.getBaseUrl() + C.APP_PROPERTY_HOUSESER_ORDER_DETAIL;
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("id", id)
                .getJsonParam();
        KLog.d("APP_PROPERTY_HOUSESER_ORDER_DETAIL data > : " + jsonParam);
        OkHttpUtils.post()
                .url(url)
                .addParams("data", jsonParam)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!StringUtils.isEmpty(response)) {
                            KLog.d("APP_PROPERTY_HOUSESER_ORDER_DETAIL response > : " + response);
                            Class<T> aClass = GenericUtil.getResolvedType(listener, 0);
                            T base = new Gson().fromJson(response, aClass);
                            if (base != null && "200".equals(base.getCode())) {
                                listener.onSuccess(base);
                            } else {
                                listener.onError((base == null) ? "暂无数据" : base.getMsg());
                            }
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }

    //物业管家 取消预约 revoke
    @Override
    public <T extends BaseResponse> void cancelHousekeepingOrder(String id, final OnHttpListener<T> listener) {

        // Cancelling uses the same single-id payload as the detail lookup, sent to a different
        // endpoint.
        String url = C.getBaseUrl() + C.APP_PROPERTY_HOUSESERVICE_CANCEL_ORDER;
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("id", id)
                .getJsonParam();
        KLog.d("APP_PROPERTY_HOUSESERVICE_CANCEL_ORDER data > : " + jsonParam);
        OkHttpUtils.post()
                .url(url)
                .addParams("data", jsonParam)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!StringUtils.isEmpty(response)) {
                            KLog.d("APP_PROPERTY_HOUSESERVICE_CANCEL_ORDER response > : " + response);
                            Class<T> aClass = GenericUtil.getResolvedType(listener, 0);
                            T base = new Gson().fromJson(response, aClass);
                            if (base != null && "200".equals(base.getCode())) {
                                listener.onSuccess(base);
                            } else {
                                listener.onError((base == null) ? "暂无数据" : base.getMsg());
                            }
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }

    //物业管家 订单确认 confirm
    @Override
    public <T extends BaseResponse> void confirmHousekeepingOrder(String id, int orderStatus, final OnHttpListener<T> listener) {

        // orderStatus goes to the JSON builder as an int. Below, it becomes a string for the form
        // field, so both copies carry the same number.
        String url = C.getBaseUrl() + C.APP_PROPERTY_ORDER_CONFIRM;
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("id", id)
                .addParam("orderStatus", orderStatus)
                .getJsonParam();
        KLog.d("APP_PROPERTY_ORDER_CONFIRM data > : " + jsonParam);
        OkHttpUtils.post()
                .url(url)
                .addParams("data", jsonParam)
                .addParams("id", id)
                .addParams("orderStatus", String.valueOf(orderStatus))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!StringUtils.isEmpty(response)) {
                            KLog.d("APP_PROPERTY_ORDER_CONFIRM response > : " + response);
                            Class<T> aClass = GenericUtil.getResolvedType(listener, 0);
                            T base = new Gson().fromJson(response, aClass);
                            if (base != null && "200".equals(base.getCode())) {
                                listener.onSuccess(base);
                            } else {
                                listener.onError((base == null) ? "暂无数据" : base.getMsg());
                            }
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }

    //物业管家 订单评论 comment
    @Override
    public <T extends BaseResponse> void commitHouseServiceComment(String orderId, int orderStatus, String userId, int star, String content, final OnHttpListener<T> listener) {

        // The order id goes out under the key "id", not "orderId", in both the JSON and the form
        // fields.
        String url = C.getBaseUrl() + C.APP_PROPERTY_ORDER_COMMENT;
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("id", orderId)
                .addParam("orderStatus", orderStatus)
                .addParam("userId", userId)
                .addParam("star", star)
                .addParam("content", content)
                .getJsonParam();
        KLog.d("APP_PROPERTY_ORDER_COMMENT data > : " + jsonParam);
        // orderStatus and star reach the JSON builder as ints, but form values are strings, so
        // they pass through String.valueOf here. For example, star 5 goes to the JSON builder as
        // the int 5 and becomes the form field "5".
        OkHttpUtils.post()
                .url(url)
                .addParams("data", jsonParam)
                .addParams("id", orderId)
                .addParams("orderStatus", String.valueOf(orderStatus))
                .addParams("userId", userId)
                .addParams("star", String.valueOf(star))
                .addParams("content", content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!StringUtils.isEmpty(response)) {
                            KLog.d("APP_PROPERTY_ORDER_COMMENT response > : " + response);
                            Class<T> aClass = GenericUtil.getResolvedType(listener, 0);
                            T base = new Gson().fromJson(response, aClass);
                            if (base != null && "200".equals(base.getCode())) {
                                listener.onSuccess(base);
                            } else {
                                listener.onError((base == null) ? "暂无数据" : base.getMsg());
                            }
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }


    /**
     * Address calls name the user "userCenterId" on the wire, although the parameter is called
     * userId.
     */
    @Override
    public <T extends BaseResponse> void queryUserAddr(String userId, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_USER_ADDRESS;
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("userCenterId", userId)
                .getJsonParam();
        KLog.d("queryUserAddr data > : " + jsonParam);
        OkHttpUtils.post()
                .url(url)
                .addParams("data", jsonParam)
                .addParams("userCenterId", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!StringUtils.isEmpty(response)) {
                            KLog.d("queryUserAddr response > : " + response);
                            Class<T> aClass = GenericUtil.getResolvedType(listener, 0);
                            T base = new Gson().fromJson(response, aClass);
                            if (base != null && "200".equals(base.getCode())) {
                                listener.onSuccess(base);
                            } else {
                                listener.onError((base == null) ? "暂无数据" : base.getMsg());
                            }
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }

    @Override
    public <T extends BaseResponse> void queryDefaultAddress(String userId, final OnHttpListener<T> listener) {

        // This uses the same single-field payload as queryUserAddr, sent to a different endpoint.
        String url = C.getBaseUrl() + C.APP_USER_DEFAULT_ADDRESS;
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("userCenterId", userId)
                .getJsonParam();
        KLog.d("APP_USER_DEFAULT_ADDRESS data > : " + jsonParam);
        OkHttpUtils.post()
                .url(url)
                .addParams("data", jsonParam)
                .addParams("userCenterId", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!StringUtils.isEmpty(response)) {
                            KLog.d("APP_USER_DEFAULT_ADDRESS response > : " + response);
                            Class<T> aClass = GenericUtil.getResolvedType(listener, 0);
                            T base = new Gson().fromJson(response, aClass);
                            // Code "300" also reaches onSuccess here, unlike the address list and
                            // edit calls, which accept only "200". A caller that treats the two
                            // codes differently has to read base.getCode() itself.
                            if (base != null && ("200".equals(base.getCode()) || "300".equals(base.getCode()))) {
                                listener.onSuccess(base);
                            } else {
                                listener.onError((base == null) ? "暂无数据" : base.getMsg());
                            }
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }

    @Override
    public <T extends BaseResponse> void editUserAddr(String userId, String areaCode, String areaName, String name, String phone, String address, int isDefault, String id, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_USER_EDIT_ADDRESS;
        // name, phone and address are sent as contactName, contactPhone and contactAddr. Only "id"
        // sets this payload apart from the one addUserAddr sends.
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("userCenterId", userId)
                .addParam("areaCode", areaCode)
                .addParam("areaName", areaName)
                .addParam("contactName", name)
                .addParam("contactPhone", phone)
                .addParam("contactAddr", address)
                .addParam("isDefault", isDefault)
                .addParam("id", id)
                .getJsonParam();
        KLog.d("editUserAddress data > : " + jsonParam);
        // isDefault is turned into a string for the form field. For example, 1 is sent as "1"
        // there, while the JSON builder receives the int.
        OkHttpUtils.post()
                .url(url)
                .addParams("data", jsonParam)
                .addParams("userCenterId", userId)
                .addParams("areaCode", areaCode)
                .addParams("areaName", areaName)
                .addParams("contactName", name)
                .addParams("contactPhone", phone)
                .addParams("contactAddr", address)
                .addParams("isDefault", String.valueOf(isDefault))
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!StringUtils.isEmpty(response)) {
                            KLog.d("editUserAddress response > : " + response);
                            Class<T> aClass = GenericUtil.getResolvedType(listener, 0);
                            T base = new Gson().fromJson(response, aClass);
                            if (base != null && "200".equals(base.getCode())) {
                                listener.onSuccess(base);
                            } else {
                                listener.onError((base == null) ? "暂无数据" : base.getMsg());
                            }
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }

    @Override
    public <T extends BaseResponse> void addUserAddr(String userId, String areaCode, String areaName, String name, String phone, String address, int isDefault, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_USER_ADD_ADDRESS;

        // Same keys as editUserAddr minus "id".
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("userCenterId", userId)
                .addParam("areaCode", areaCode)
                .addParam("areaName", areaName)
                .addParam("contactName", name)
                .addParam("contactPhone", phone)
                .addParam("contactAddr", address)
                .addParam("isDefault", isDefault)
                .getJsonParam();
        KLog.d("APP_USER_ADD_ADDRESS data > : " + jsonParam);
        OkHttpUtils.post()
                .url(url)
                .addParams("data", jsonParam)
                .addParams("userCenterId", userId)
                .addParams("areaCode", areaCode)
                .addParams("areaName", areaName)
                .addParams("contactName", name)
                .addParams("contactPhone", phone)
                .addParams("contactAddr", address)
                .addParams("isDefault", String.valueOf(isDefault))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!StringUtils.isEmpty(response)) {
                            KLog.d("APP_USER_ADD_ADDRESS response > : " + response);
                            Class<T> aClass = GenericUtil.getResolvedType(listener, 0);
                            T base = new Gson().fromJson(response, aClass);
                            if (base != null && "200".equals(base.getCode())) {
                                listener.onSuccess(base);
                            } else {
                                listener.onError((base == null) ? "暂无数据" : base.getMsg());
                            }
                        } else {
                            listener.onFailure();
                        }
                    }
                });

    }

    /**
     * Deletion sends both the user's id and the address id, each in the JSON and as a form field.
     */
    @Override
    public <T extends BaseResponse> void delUserAddr(String userId, String id, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_USER_DELETE_ADDRESS;
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("userCenterId", userId)
                .addParam("id", id)
                .getJsonParam();
        KLog.d("APP_USER_DELETE_ADDRESS data > : " + jsonParam);
        OkHttpUtils.post()
                .url(url)
                .addParams("data", jsonParam)
                .addParams("userCenterId", userId)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!StringUtils.isEmpty(response)) {
                            KLog.d("APP_USER_DELETE_ADDRESS response > : " + response);
                            Class<T> aClass = GenericUtil.getResolvedType(listener, 0);
                            T base = new Gson().fromJson(response, aClass);
                            if (base != null && "200".equals(base.getCode())) {
                                listener.onSuccess(base);
                            } else {
                                // The fallback text here differs from the one the other methods
                                // use. It is what the listener gets when the body parsed to
                                // nothing.
                                listener.onError((base == null) ? "访问失败" : base.getMsg());
                            }
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * 获取单元管家信息
     *
     * @param housingId 户号
     */
    @Override
    public <T extends BaseResponse> void getUnitHelpInfo(String userId, String housingId, final OnHttpListener<T> listener) {
        // Besides the user and housing ids, this request carries the device type, the system
        // version and the czly value from DeviceUtil, under the keys type, version and czly.
        String url = C.getBaseUrl() + C.APP_BUTLER_INFO;
        // DeviceUtil is called once for the JSON copy and again for the form copy, so each getter
        // runs twice per request.
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("userId", userId)
                .addParam("housingId", housingId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_BUTLER_INFO data > : " + jsonParam);
        OkHttpUtils.post()
                .url(url)
                .addParams("data", jsonParam)
                .addParams("userId", userId)
                .addParams("housingId", housingId)
                .addParams("type", DeviceUtil.getDeviceType())
                .addParams("version", DeviceUtil.getSystemVersion())
                .addParams("czly", DeviceUtil.getLoginType())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!StringUtils.isEmpty(response)) {
                            KLog.d("APP_BUTLER_INFO response > : " + response);
                            Class<T> aClass = GenericUtil.getResolvedType(listener, 0);
                            T base = new Gson().fromJson(response, aClass);
                            if (base != null && "200".equals(base.getCode())) {
                                listener.onSuccess(base);
                            } else {
                                listener.onError((base == null) ? "暂无数据" : base.getMsg());
                            }
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * 获取 车位 , 仓库 信息
     *
     * @param type 服务类型
     */
    @Override
    public <T extends BaseResponse> void getHousingServiceInfo(String userId, String housingId, String type, final OnHttpListener<T> listener) {
        // The caller's service type is sent as "serviceType", because the key "type" already holds
        // the device type.
        String url = C.getBaseUrl() + C.GET_HOUSING_SERVICEINFO;
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("userId", userId)
                .addParam("housingId", housingId)
                .addParam("serviceType", type)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("getHousingServiceInfo data > : " + jsonParam);
        OkHttpUtils.post()
                .url(url)
                .addParams("data", jsonParam)
                .addParams("userId", userId)
                .addParams("housingId", housingId)
                .addParams("serviceType", type)
                .addParams("type", DeviceUtil.getDeviceType())
                .addParams("version", DeviceUtil.getSystemVersion())
                .addParams("czly", DeviceUtil.getLoginType())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!StringUtils.isEmpty(response)) {
                            KLog.d("getHousingServiceInfo response > : " + response);
                            Class<T> aClass = GenericUtil.getResolvedType(listener, 0);
                            T base = new Gson().fromJson(response, aClass);
                            // "300" counts as success alongside "200", so onSuccess can receive
                            // either code.
                            if (base != null &&
                                    ("200".equals(base.getCode()) || "300".equals(base.getCode()))
                                    ) {
                                listener.onSuccess(base);
                            } else {
                                listener.onError((base == null) ? "暂无数据" : base.getMsg());
                            }
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * 获取 车位 , 仓库 信息
     *
     * @param type 服务类型
     */
    @Override
    public <T extends BaseResponse> void getHousingParkingInfo(String userId, String housingId, String type, final OnHttpListener<T> listener) {
        // Same endpoint, same fields and same success codes as getHousingServiceInfo. The two
        // differ only in the log tag.
        String url = C.getBaseUrl() + C.GET_HOUSING_SERVICEINFO;
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("userId", userId)
                .addParam("housingId", housingId)
                .addParam("serviceType", type)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("getHousingParkingInfo data > : " + jsonParam);
        OkHttpUtils.post()
                .url(url)
                .addParams("data", jsonParam)
                .addParams("userId", userId)
                .addParams("housingId", housingId)
                .addParams("serviceType", type)
                .addParams("type", DeviceUtil.getDeviceType())
                .addParams("version", DeviceUtil.getSystemVersion())
                .addParams("czly", DeviceUtil.getLoginType())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!StringUtils.isEmpty(response)) {
                            KLog.d("getHousingParkingInfo response > : " + response);
                            Class<T> aClass = GenericUtil.getResolvedType(listener, 0);
                            T base = new Gson().fromJson(response, aClass);
                            // As in getHousingServiceInfo, both "200" and "300" go to onSuccess.
                            if (base != null
                                    && ("200".equals(base.getCode()) || "300".equals(base.getCode()))
                                    ) {
                                listener.onSuccess(base);
                            } else {
                                listener.onError((base == null) ? "暂无数据" : base.getMsg());
                            }
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }

}
