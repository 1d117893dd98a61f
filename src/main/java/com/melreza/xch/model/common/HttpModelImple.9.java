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
 * Each method posts to C.getBaseUrl() plus one endpoint constant and answers through the listener.
 * Its parameters go out twice: once as a JSON string in the "data" field, and again as separate
 * form fields with the same names. Any change to one set has to be made to the other.
 */
public class HttpModelImple implements HttpModel {

    /**
     * Sends userId, housingId and the device fields (type, version, czly). This is the only call
     * here that also treats result code "300" as success.
     */
    @Override
    public <T extends BaseResponse> void getHousingHelpInfo(String userId, String housingId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.GET_HOUSING_HELPINFO;
        // The device fields are read from DeviceUtil at call time, and again below for the form
        // fields.
        String param = HttpJsonParamUtil.getInstance()
                .addParam("userId",userId)
                .addParam("housingId",housingId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("GET_HOUSING_HELPINFO data > : " + param);
        // The form fields repeat the JSON keys so the endpoint can read either the "data" payload
        // or plain parameters.
        OkHttpUtils.post().url(url)
                .addParams("data",param)
                .addParams("userId",userId)
                .addParams("housingId",housingId)
                .addParams("type", DeviceUtil.getDeviceType())
                .addParams("version", DeviceUtil.getSystemVersion())
                .addParams("czly", DeviceUtil.getLoginType())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A transport error reaches the listener as onFailure with no message, so callers
                // cannot tell it from an empty body.
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                // An empty body goes the same way as a network error (onFailure). Only a non-empty
                // body is parsed and can produce onSuccess or onError.
                if (!StringUtils.isEmpty(response)){
                    KLog.d("getHousingHelpInfo response > : " + response);
                    // The Gson target class is the listener's first type argument as resolved by
                    // GenericUtil. The concrete response class therefore has to be recoverable
                    // from the listener object the caller passes in.
                    Class cls = GenericUtil.getResolvedType(listener, 0);
                    Gson gson = new Gson();
                    // Gson returns null for a body that is the JSON literal null. That null is
                    // handled by the fallback message below.
                    BaseResponse result = (BaseResponse) gson.fromJson(response, cls);
                    // Both "200" and "300" count as success for this endpoint. Every other method
                    // here accepts only "200".
                    if (result != null && ("200".equals(result.getCode()) || "300".equals(result.getCode()))) {
                        listener.onSuccess((T)result);
                    } else {
                        // A non-success code passes the server's msg through. A null parse result
                        // passes the fixed fallback string instead.
                        listener.onError( result==null?"暂无数据":result.getMsg() );
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * Fetches the repair type list for userId. This request carries no housingId, only the user
     * and device fields.
     */
    @Override
    public <T extends BaseResponse> void queryRepairTypeList(String userId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_QUERY_REPAIRTYPE_LIST;

        String param = HttpJsonParamUtil.getInstance()
                .addParam("userId",userId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("queryRepairTypeList data > : " + param);
        OkHttpUtils.post().url(url)
                .addParams("data",param)
                .addParams("userId",userId)
                .addParams("type", DeviceUtil.getDeviceType())
                .addParams("version", DeviceUtil.getSystemVersion())
                .addParams("czly", DeviceUtil.getLoginType())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)){
                    KLog.d("queryRepairTypeList response > : " + response);
                    Class cls = GenericUtil.getResolvedType(listener, 0);
                    Gson gson = new Gson();
                    BaseResponse result = (BaseResponse) gson.fromJson(response, cls);
                    // Only "200" is success. Any other code, including "300", goes to onError with
                    // the server message.
                    if (result != null && "200".equals(result.getCode())) {
                        listener.onSuccess((T)result);
                    } else {
                        listener.onError( result==null?"暂无数据":result.getMsg() );
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * Fetches the pre-time list for the given user and housing, posted to APP_QUERY_PRETIME_LIST.
     */
    @Override
    public <T extends BaseResponse> void queryPreTimeList(String userId, String housingId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_QUERY_PRETIME_LIST;

        String param = HttpJsonParamUtil.getInstance()
                .addParam("userId",userId)
                .addParam("housingId",housingId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("queryPreTimeList data > : " + param);
        OkHttpUtils.post().url(url)
                .addParams("data",param)
                .addParams("userId",userId)
                .addParams("housingId",housingId)
                .addParams("type", DeviceUtil.getDeviceType())
                .addParams("version", DeviceUtil.getSystemVersion())
                .addParams("czly", DeviceUtil.getLoginType())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)){
                    KLog.d("queryPreTimeList response > : " + response);
                    Class cls = GenericUtil.getResolvedType(listener, 0);
                    Gson gson = new Gson();
                    BaseResponse result = (BaseResponse) gson.fromJson(response, cls);
                    if (result != null && "200".equals(result.getCode())) {
                        listener.onSuccess((T)result);
                    } else {
                        listener.onError( result==null?"暂无数据":result.getMsg() );
                    }
                } else {
                    listener.onFailure();
                }
            }
        });

    }

    /**
     * Same request shape as queryPreTimeList, but posted to APP_PROPERTY_SERVICE_PRETIME.
     */
    @Override
    public <T extends BaseResponse> void queryHousePreTimeList(String userId, String housingId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_SERVICE_PRETIME;
        String param = HttpJsonParamUtil.getInstance()
                .addParam("userId",userId)
                .addParam("housingId",housingId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_PROPERTY_SERVICE_PRETIME data > : " + param);
        OkHttpUtils.post().url(url)
                .addParams("data",param)
                .addParams("userId",userId)
                .addParams("housingId",housingId)
                .addParams("type", DeviceUtil.getDeviceType())
                .addParams("version", DeviceUtil.getSystemVersion())
                .addParams("czly", DeviceUtil.getLoginType())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)){
                    KLog.d("APP_PROPERTY_SERVICE_PRETIME response > : " + response);
                    Class cls = GenericUtil.getResolvedType(listener, 0);
                    Gson gson = new Gson();
                    BaseResponse result = (BaseResponse) gson.fromJson(response, cls);
                    if (result != null && "200".equals(result.getCode())) {
                        listener.onSuccess((T)result);
                    } else {
                        listener.onError( result==null?"暂无数据":result.getMsg() );
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * Fetches the property service types for the given user and housing.
     */
    @Override
    public <T extends BaseResponse> void queryServiceType(String userId, String housingId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_SERVICE_TYPE;
        String param = HttpJsonParamUtil.getInstance()
                .addParam("userId",userId)
                .addParam("housingId",housingId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_PROPERTY_SERVICE_TYPE data > : " + param);
        OkHttpUtils.post().url(url)
                .addParams("data",param)
                .addParams("userId",userId)
                .addParams("housingId",housingId)
                .addParams("type", DeviceUtil.getDeviceType())
                .addParams("version", DeviceUtil.getSystemVersion())
                .addParams("czly", DeviceUtil.getLoginType())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)){
                    KLog.d("APP_PROPERTY_SERVICE_TYPE response > : " + response);
                    Class cls = GenericUtil.getResolvedType(listener, 0);
                    Gson gson = new Gson();
                    BaseResponse result = (BaseResponse) gson.fromJson(response, cls);
                    if (result != null && "200".equals(result.getCode())) {
                        listener.onSuccess((T)result);
                    } else {
                        listener.onError( result==null?"暂无数据":result.getMsg() );
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * Fetches one page of the property index services. curPage and itemsPerPage go out as decimal
     * strings: page 2 with 10 per page sends "2" and "10" in both the JSON and the form fields. No
     * range check is made here, so zero or negative values reach the server unchanged.
     */
    @Override
    public <T extends BaseResponse> void queryServiceTopList(String userId, String housingId, int curPage, int itemsPerPage, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_INDEX_SERVICES;
        // Key order in the JSON follows the addParam calls. The form fields below list the same
        // keys in the same order.
        String param = HttpJsonParamUtil.getInstance()
                .addParam("userId",userId)
                .addParam("housingId",housingId)
                .addParam("curPage", String.valueOf(curPage))
                .addParam("itemsPerPage", String.valueOf(itemsPerPage))
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_PROPERTY_INDEX_SERVICES data > : " + param);
        OkHttpUtils.post().url(url)
                .addParams("data",param)
                .addParams("userId",userId)
                .addParams("housingId",housingId)
                .addParams("curPage", String.valueOf(curPage))
                .addParams("itemsPerPage", String.valueOf(itemsPerPage))
                .addParams("type", DeviceUtil.getDeviceType())
                .addParams("version", DeviceUtil.getSystemVersion())
                .addParams("czly", DeviceUtil.getLoginType())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)){
                    KLog.d("APP_PROPERTY_INDEX_SERVICES response > : " + response);
                    Class cls = GenericUtil.getResolvedType(listener, 0);
                    Gson gson = new Gson();
                    BaseResponse result = (BaseResponse) gson.fromJson(response, cls);
                    if (result != null && "200".equals(result.getCode())) {
                        listener.onSuccess((T)result);
                    } else {
                        listener.onError( result==null?"暂无数据":result.getMsg() );
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * Like queryServiceTopList, with serviceTypeId added to narrow the list to one type. The same
     * paging values are sent as strings without checks.
     */
    @Override
    public <T extends BaseResponse> void queryServiceListByTypeId(String userId, String housingId, String serviceTypeId, int curPage, int itemsPerPage, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_SERVICES;
        String param = HttpJsonParamUtil.getInstance()
                .addParam("userId",userId)
                .addParam("housingId",housingId)
                .addParam("serviceTypeId",serviceTypeId)
                .addParam("curPage", String.valueOf(curPage))
                .addParam("itemsPerPage", String.valueOf(itemsPerPage))
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_PROPERTY_SERVICES data > : " + param);
        OkHttpUtils.post().url(url)
                .addParams("data",param)
                .addParams("userId",userId)
                .addParams("housingId",housingId)
                .addParams("serviceTypeId",serviceTypeId)
                .addParams("curPage", String.valueOf(curPage))
                .addParams("itemsPerPage", String.valueOf(itemsPerPage))
                .addParams("type", DeviceUtil.getDeviceType())
                .addParams("version", DeviceUtil.getSystemVersion())
                .addParams("czly", DeviceUtil.getLoginType())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)){
                    KLog.d("APP_PROPERTY_SERVICES response > : " + response);
                    Class cls = GenericUtil.getResolvedType(listener, 0);
                    Gson gson = new Gson();
                    BaseResponse result = (BaseResponse) gson.fromJson(response, cls);
                    if (result != null && "200".equals(result.getCode())) {
                        listener.onSuccess((T)result);
                    } else {
                        listener.onError( result==null?"暂无数据":result.getMsg() );
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * Fetches one service's detail by serviceId, posted to APP_PROPERTY_SERVICE_DETAIL.
     */
    @Override
    public <T extends BaseResponse> void queryServiceById(String userId, String serviceId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_SERVICE_DETAIL;
        String param = HttpJsonParamUtil.getInstance()
                .addParam("userId",userId)
                .addParam("serviceId",serviceId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_PROPERTY_SERVICE_DETAIL data > : " + param);
        OkHttpUtils.post().url(url)
                .addParams("data",param)
                .addParams("userId",userId)
                .addParams("serviceId",serviceId)
                .addParams("type", DeviceUtil.getDeviceType())
                .addParams("version", DeviceUtil.getSystemVersion())
                .addParams("czly", DeviceUtil.getLoginType())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)){
                    KLog.d("APP_PROPERTY_SERVICE_DETAIL response > : " + response);
                    Class cls = GenericUtil.getResolvedType(listener, 0);
                    Gson gson = new Gson();
                    BaseResponse result = (BaseResponse) gson.fromJson(response, cls);
                    if (result != null && "200".equals(result.getCode())) {
                        listener.onSuccess((T)result);
                    } else {
                        listener.onError( result==null?"暂无数据":result.getMsg() );
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * Sends the same parameters as queryServiceById, but to APP_PROPERTY_SERVICE_DETAIL_R. Its log
     * lines use the APP_PROPERTY_SERVICE_DETAIL tag, so the two calls share a log prefix.
     */
    @Override
    public <T extends BaseResponse> void queryServiceById2(String userId, String serviceId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_SERVICE_DETAIL_R;
        String param = HttpJsonParamUtil.getInstance()
                .addParam("userId",userId)
                .addParam("serviceId",serviceId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_PROPERTY_SERVICE_DETAIL data > : " + param);
        OkHttpUtils.post().url(url)
                .addParams("data",param)
                .addParams("userId",userId)
                .addParams("serviceId",serviceId)
                .addParams("type", DeviceUtil.getDeviceType())
                .addParams("version", DeviceUtil.getSystemVersion())
                .addParams("czly", DeviceUtil.getLoginType())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)){
                    KLog.d("APP_PROPERTY_SERVICE_DETAIL response > : " + response);
                    Class cls = GenericUtil.getResolvedType(listener, 0);
                    Gson gson = new Gson();
                    BaseResponse result = (BaseResponse) gson.fromJson(response, cls);
                    if (result != null && "200".equals(result.getCode())) {
                        listener.onSuccess((T)result);
                    } else {
                        listener.onError( result==null?"暂无数据":result.getMsg() );
                    }
                } else {
                    listener.onFailure();
                }
            }
        });

    }

    /**
     * Lists the addresses stored for userCenterId. Unlike the property calls above, it sends no
     * device fields (type, version, czly).
     */
    @Override
    public <T extends BaseResponse> void queryUserAddr2(String userCenterId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_USER_ADDRESSES;
        String param = HttpJsonParamUtil.getInstance()
                .addParam("userCenterId",userCenterId)
                .getJsonParam();
        KLog.d("queryUserAddr2 data > : " + param);
        OkHttpUtils.post().url(url)
                .addParams("data",param)
                .addParams("userCenterId",userCenterId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)){
                    KLog.d("queryUserAddr2 response > : " + response);
                    Class cls = GenericUtil.getResolvedType(listener, 0);
                    Gson gson = new Gson();
                    BaseResponse result = (BaseResponse) gson.fromJson(response, cls);
                    if (result != null && "200".equals(result.getCode())) {
                        listener.onSuccess((T)result);
                    } else {
                        listener.onError( result==null?"暂无数据":result.getMsg() );
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * Sets the default flag for address id under userCenterId. No device fields are sent.
     */
    @Override
    public <T extends BaseResponse> void setDefaultAddr2(String userCenterId, String id, int isDefault, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_USER_SET_DEFAULT_ADDRESS;
        // isDefault enters the JSON through the int overload of addParam. The form field below
        // gets String.valueOf(isDefault), so a value of 1 is sent as the string "1" there.
        String param = HttpJsonParamUtil.getInstance()
                .addParam("userCenterId",userCenterId)
                .addParam("isDefault",isDefault)
                .addParam("id",id)
                .getJsonParam();
        KLog.d("APP_USER_SET_DEFAULT_ADDRESS data > : " + param);
        OkHttpUtils.post().url(url)
                .addParams("data",param)
                .addParams("userCenterId",userCenterId)
                .addParams("isDefault",String.valueOf(isDefault))
                .addParams("id",id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)){
                    KLog.d("APP_USER_SET_DEFAULT_ADDRESS response > : " + response);
                    Class cls = GenericUtil.getResolvedType(listener, 0);
                    Gson gson = new Gson();
                    BaseResponse result = (BaseResponse) gson.fromJson(response, cls);
                    if (result != null && "200".equals(result.getCode())) {
                        listener.onSuccess((T)result);
                    } else {
                        listener.onError( result==null?"暂无数据":result.getMsg() );
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * Posts a housekeeping order payment request for order id and housingId, without device
     * fields.
     */
    @Override
    public <T extends BaseResponse> void housekeepingOrderPay(String id, String housingId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_HOUSESERVICE_ORDER;
        String param = HttpJsonParamUtil.getInstance()
                .addParam("id",id)
                .addParam("housingId",housingId)
                .getJsonParam();
        KLog.d("APP_PROPERTY_HOUSESERVICE_ORDER data > : " + param);
        OkHttpUtils.post().url(url)
                .addParams("data",param)
                .addParams("id",id)
                .addParams("housingId",housingId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)){
                    KLog.d("APP_PROPERTY_HOUSESERVICE_ORDER response > : " + response);
                    Class cls = GenericUtil.getResolvedType(listener, 0);
                    Gson gson = new Gson();
                    BaseResponse result = (BaseResponse) gson.fromJson(response, cls);
                    if (result != null && "200".equals(result.getCode())) {
                        listener.onSuccess((T)result);
                    } else {
                        listener.onError( result==null?"暂无数据":result.getMsg() );
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * Fetches one housekeeping order's detail by id. Only the id is sent, both inside "data" and
     * as a form field.
     */
    @Override
    public <T extends BaseResponse> void housekeepingOrderGetById2(String id, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_HOUSESERVICE_ORDER_DETAIL;
        String param = HttpJsonParamUtil.getInstance()
                .addParam("id",id)
                .getJsonParam();
        KLog.d("APP_PROPERTY_HOUSESERVICE_ORDER_DETAIL data > : " + param);
        OkHttpUtils.post().url(url)
                .addParams("data",param)
                .addParams("id",id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)){
                    KLog.d("APP_PROPERTY_HOUSESERVICE_ORDER_DETAIL response > : " + response);
                    // The target class is resolved per response rather than once per call. A
                    // listener whose type argument cannot be resolved affects only this parse.
                    Class cls = GenericUtil.getResolvedType(listener, 0);
                    Gson gson = new Gson();
                    BaseResponse result = (BaseResponse) gson.fromJson(response, cls);
                    if (result != null && "200".equals(result.getCode())) {
                        listener.onSuccess((T)result);
                    } else {
                        // This is the single error path for both a null parse and a non-"200"
                        // code. Callers receive a readable message either way, never null from the
                        // fallback branch.
                        listener.onError( result==null?"暂无数据":result.getMsg() );
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }
}
