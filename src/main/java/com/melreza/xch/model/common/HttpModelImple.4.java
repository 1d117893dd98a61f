package com.melreza.xch.model.common;

import com.google.gson.Gson;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.SyncDoorKeysBean;
import com.melreza.xch.constant.C;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.gson.GenericUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;
import com.melreza.xch.utils.okhttp.OkHttpUtils;
import com.melreza.xch.utils.okhttp.builder.PostFormBuilder;
import com.melreza.xch.utils.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Implements HttpModel with one POST per endpoint. Every request sends a single form field "data"
 * holding a JSON string of its arguments. Every response is handled the same way: an empty body
 * goes to onFailure, code "200" goes to onSuccess, and anything else goes to onError.
 */
public class HttpModelImple implements HttpModel {

    @Override
    public <T extends BaseResponse> void freshEleCard(String personId, String wssxID, final OnHttpListener<T> listener) {

        // The base URL is read on every call, so a change to it takes effect on the next request.
        String url = C.getBaseUrl() + C.APP_REFRESH_ELEVATOR_KEYS;
        // wssxID is sent as housingId, the same key the other housing-scoped calls use.
        String jsonParam = HttpJsonParamUtil.getInstance().addParam("personId", personId).addParam("housingId", wssxID).getJsonParam();
        KLog.d("APP_REFRESH_ELEVATOR_KEYS data:" + jsonParam);

        // The arguments are not sent as separate form fields. The endpoint receives them only as
        // the JSON string in "data".
        OkHttpUtils.post().url(url).addParams("data", jsonParam).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // The exception is dropped here. Callers get the same no-argument onFailure for
                // transport errors and for empty bodies, and cannot tell the two apart.
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                // An empty or null body counts as a failure rather than a server error. onError
                // therefore only ever receives messages from a response that was parsed.
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_REFRESH_ELEVATOR_KEYS response:" + response);
                    // Gson's target class is taken from the listener's first type argument, not
                    // from a parameter of this method. The listener instance must therefore carry
                    // a concrete T, so that the parsed bean matches what its onSuccess expects.
                    Class<T> resolvedType = GenericUtil.getResolvedType(listener, 0);
                    T bean = new Gson().fromJson(response, resolvedType);
                    // Success needs a parsed bean whose code is exactly the string "200". Any
                    // other code goes to onError with the server's msg. A body that Gson reads as
                    // JSON null also goes to onError, with the fixed no-data text.
                    if (bean == null || !"200".equals(bean.getCode())) {
                        listener.onError(bean == null ? "暂无数据" : bean.getMsg());
                    } else {
                        listener.onSuccess(bean);
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void queryEleCard(String personId, String wssxID, String type, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_USER_ELEVATOR_KEYS;
        PostFormBuilder builder = OkHttpUtils.post().url(url);

        String jsonData;
        // When type is null or empty, remark is left out of the JSON entirely rather than sent
        // blank.
        if (StringUtils.isEmpty(type)) {
            jsonData = HttpJsonParamUtil.getInstance().addParam("personId", personId).addParam("housingId", wssxID).getJsonParam();
        } else {
            jsonData = HttpJsonParamUtil.getInstance().addParam("personId", personId).addParam("housingId", wssxID).addParam("remark", type).getJsonParam();
        }

        builder.addParams("data", jsonData);
        KLog.d("APP_USER_ELEVATOR_KEYS data:" + jsonData);

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_USER_ELEVATOR_KEYS response:" + response);
                    Class<T> resolvedType = GenericUtil.getResolvedType(listener, 0);
                    T bean = new Gson().fromJson(response, resolvedType);
                    if (bean == null || !"200".equals(bean.getCode())) {
                        listener.onError(bean == null ? "暂无数据" : bean.getMsg());
                    } else {
                        listener.onSuccess(bean);
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void modifyEleCard(String personId, String eleDeviceId, String isDefault, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_SET_DEFAULT_ELEVATOR_KEY;
        PostFormBuilder builder = OkHttpUtils.post().url(url);

        // The server's key names differ from the argument names: eleDeviceId is sent as
        // electricCardId and isDefault as remark. personId is added after the card id, but key
        // order carries no meaning in JSON.
        String jsonData = HttpJsonParamUtil.getInstance().addParam("electricCardId", eleDeviceId).addParam("personId", personId).addParam("remark", isDefault).getJsonParam();
        KLog.d("APP_SET_DEFAULT_ELEVATOR_KEY data:" + jsonData);
        builder.addParams("data", jsonData);

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_SET_DEFAULT_ELEVATOR_KEY response:" + response);
                    Class<T> resolvedType = GenericUtil.getResolvedType(listener, 0);
                    T bean = new Gson().fromJson(response, resolvedType);
                    if (bean == null || !"200".equals(bean.getCode())) {
                        listener.onError(bean == null ? "暂无数据" : bean.getMsg());
                    } else {
                        listener.onSuccess(bean);
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void queryAuthorityFloor(String eleDeviceId, String unitNo, String personId, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_ELEVATOR_AUTHED_FLOORS;
        // eleDeviceId is sent as electricControlId and unitNo as unitId.
        String jsonParam = HttpJsonParamUtil.getInstance().addParam("electricControlId", eleDeviceId).addParam("unitId", unitNo).addParam("personId", personId).getJsonParam();
        KLog.d("APP_ELEVATOR_AUTHED_FLOORS data:" + jsonParam);

        OkHttpUtils.post().url(url).addParams("data", jsonParam).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_ELEVATOR_AUTHED_FLOORS response:" + response);
                    Class<T> resolvedType = GenericUtil.getResolvedType(listener, 0);
                    T bean = new Gson().fromJson(response, resolvedType);
                    if (bean == null || !"200".equals(bean.getCode())) {
                        listener.onError(bean == null ? "暂无数据" : bean.getMsg());
                    } else {
                        listener.onSuccess(bean);
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void callElectric(String fromFloor, String targetFloor, String eleDeviceId, String unitId, String personId, String callPersonName, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_REMOTE_CALL_ELEVATOR;
        // targetFloor is sent as toFloor and callPersonName as name. The floors pass through as
        // strings, unparsed and unchecked.
        String jsonData = HttpJsonParamUtil.getInstance().addParam("fromFloor", fromFloor).addParam("toFloor", targetFloor).addParam("electricControlId", eleDeviceId).addParam("unitId", unitId).addParam("personId", personId).addParam("name", callPersonName).getJsonParam();
        KLog.d("APP_REMOTE_CALL_ELEVATOR data:" + jsonData);

        OkHttpUtils.post().url(url).addParams("data", jsonData).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_REMOTE_CALL_ELEVATOR response:" + response);
                    Class<T> resolvedType = GenericUtil.getResolvedType(listener, 0);
                    T bean = new Gson().fromJson(response, resolvedType);
                    if (bean == null || !"200".equals(bean.getCode())) {
                        listener.onError(bean == null ? "暂无数据" : bean.getMsg());
                    } else {
                        listener.onSuccess(bean);
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void queryCallRecord(String eleDeviceId, String callPersonId, String unitId, String type, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_ELEVATOR_CALL_RECORD;
        // type is always sent, even when empty. This differs from queryEleCard, which drops its
        // optional key.
        String jsonParam = HttpJsonParamUtil.getInstance().addParam("electricControlId", eleDeviceId).addParam("callPersonId", callPersonId).addParam("unitId", unitId).addParam("type", type).getJsonParam();
        KLog.d("APP_ELEVATOR_CALL_RECORD data:" + jsonParam);

        OkHttpUtils.post().url(url).addParams("data", jsonParam).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_ELEVATOR_CALL_RECORD response:" + response);
                    Class<T> resolvedType = GenericUtil.getResolvedType(listener, 0);
                    T bean = new Gson().fromJson(response, resolvedType);
                    if (bean == null || !"200".equals(bean.getCode())) {
                        listener.onError(bean == null ? "暂无数据" : bean.getMsg());
                    } else {
                        listener.onSuccess(bean);
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void removeCallRecord(String eleDeviceId, String callPersonId, String unitId, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_REMOVE_ELEVATOR_CALL_RECORD;
        // Uses the same three keys as queryCallRecord, without type.
        String jsonParam = HttpJsonParamUtil.getInstance().addParam("electricControlId", eleDeviceId).addParam("callPersonId", callPersonId).addParam("unitId", unitId).getJsonParam();
        KLog.d("APP_REMOVE_ELEVATOR_CALL_RECORD data:" + jsonParam);

        OkHttpUtils.post().url(url).addParams("data", jsonParam).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_REMOVE_ELEVATOR_CALL_RECORD response:" + response);
                    Class<T> resolvedType = GenericUtil.getResolvedType(listener, 0);
                    T bean = new Gson().fromJson(response, resolvedType);
                    if (bean == null || !"200".equals(bean.getCode())) {
                        listener.onError(bean == null ? "暂无数据" : bean.getMsg());
                    } else {
                        listener.onSuccess(bean);
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void queryElectricByCondition(String eleDeviceId, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_ELEVATOR_KEY_DETAIL;
        // Only the control id is sent. The lookup is keyed on electricControlId alone.
        String jsonParam = HttpJsonParamUtil.getInstance().addParam("electricControlId", eleDeviceId).getJsonParam();
        KLog.d("APP_ELEVATOR_KEY_DETAIL data:" + jsonParam);

        OkHttpUtils.post().url(url).addParams("data", jsonParam).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_ELEVATOR_KEY_DETAIL response:" + response);
                    Class<T> resolvedType = GenericUtil.getResolvedType(listener, 0);
                    T bean = new Gson().fromJson(response, resolvedType);
                    if (bean == null || !"200".equals(bean.getCode())) {
                        listener.onError(bean == null ? "暂无数据" : bean.getMsg());
                    } else {
                        listener.onSuccess(bean);
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void insertRecord(String wssxId, String wssxMc, String louDong, String unit, String eleDeviceId,
                                                      String deviceName, String electricNumber, String callPersonId, String callPersonName,
                                                      String callTime, String electricStartFloor, String electricEndFloor, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_ADD_ELEVATOR_CALL_RECORD;
        // Several arguments go out under differently named keys: louDong as period, unit as
        // building, eleDeviceId as unitId and deviceName as unitName. callTime and both floors are
        // sent as given, with no formatting or validation.
        String jsonData = HttpJsonParamUtil.getInstance().addParam("housingId", wssxId).addParam("housingName", wssxMc).addParam("period", louDong).addParam("building", unit)
                .addParam("unitId", eleDeviceId).addParam("unitName", deviceName).addParam("electricNumber", electricNumber).addParam("callPersonId", callPersonId).addParam("callPersonName", callPersonName)
                .addParam("callTime", callTime).addParam("electricStartFloor", electricStartFloor).addParam("electricEndFloor", electricEndFloor).getJsonParam();
        KLog.d("APP_ADD_ELEVATOR_CALL_RECORD data:" + jsonData);

        OkHttpUtils.post().url(url).addParams("data", jsonData).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_ADD_ELEVATOR_CALL_RECORD response:" + response);
                    Class<T> resolvedType = GenericUtil.getResolvedType(listener, 0);
                    T bean = new Gson().fromJson(response, resolvedType);
                    if (bean == null || !"200".equals(bean.getCode())) {
                        listener.onError(bean == null ? "暂无数据" : bean.getMsg());
                    } else {
                        listener.onSuccess(bean);
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void eleFloorCast(String eleDeviceId, String actualFloor, String wssxID, String unit, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_FLOOR_CAST_TO_ACTUAL;
        // This endpoint takes the unit under the key "unit", where the other elevator calls use
        // "unitId". housingId comes from wssxID.
        String jsonParam = HttpJsonParamUtil.getInstance().addParam("electricControlId", eleDeviceId).addParam("actualFloor", actualFloor).addParam("housingId", wssxID).addParam("unit", unit).getJsonParam();
        KLog.d("APP_FLOOR_CAST_TO_ACTUAL data:" + jsonParam);

        OkHttpUtils.post().url(url).addParams("data", jsonParam).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_FLOOR_CAST_TO_ACTUAL response:" + response);
                    Class<T> resolvedType = GenericUtil.getResolvedType(listener, 0);
                    T bean = new Gson().fromJson(response, resolvedType);
                    if (bean == null || !"200".equals(bean.getCode())) {
                        listener.onError(bean == null ? "暂无数据" : bean.getMsg());
                    } else {
                        listener.onSuccess(bean);
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void queryCmuAppMenuByPagingYDD(String curPage, String itemsPerPage, String wssxId, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_INDEX_MENU;
        // Paging values are sent as JSON numbers, so "1" and "20" become 1 and 20. Integer.valueOf
        // throws NumberFormatException for a null or non-numeric string. That happens before any
        // request is made, and the listener is never called. isShow is always sent as "Y".
        String jsonParam = HttpJsonParamUtil.getInstance().addParam("curPage", Integer.valueOf(curPage))
                .addParam("itemsPerPage", Integer.valueOf(itemsPerPage)).addParam("isShow", "Y").addParam("housingId", wssxId).getJsonParam();
        KLog.d("queryCmuAppMenu data:" + jsonParam);

        OkHttpUtils.post().url(url).addParams("data", jsonParam).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("queryCmuAppMenu response > ", response);
                    Class<T> resolvedType = GenericUtil.getResolvedType(listener, 0);
                    T bean = new Gson().fromJson(response, resolvedType);
                    if (bean == null || !"200".equals(bean.getCode())) {
                        listener.onError(bean == null ? "暂无数据" : bean.getMsg());
                    } else {
                        listener.onSuccess(bean);
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void queryCmuAppMenuMore(String wssxId, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_INDEX_MENU_MORE;
        // housingId is the only key. Unlike the paged menu call, there is no isShow filter and no
        // paging.
        String jsonData = HttpJsonParamUtil.getInstance().addParam("housingId", wssxId).getJsonParam();
        KLog.d("APP_INDEX_MENU_MORE data:" + jsonData);

        OkHttpUtils.post().url(url).addParams("data", jsonData).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_INDEX_MENU_MORE response > ", response);
                    Class<T> resolvedType = GenericUtil.getResolvedType(listener, 0);
                    T bean = new Gson().fromJson(response, resolvedType);
                    if (bean == null || !"200".equals(bean.getCode())) {
                        listener.onError(bean == null ? "暂无数据" : bean.getMsg());
                    } else {
                        listener.onSuccess(bean);
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void queryDoorkeys(String wssxId, String personId, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_USER_KEYS_IN_COMMUNITY;
        KLog.d("APP_USER_KEYS_IN_COMMUNITY url > " + url);

        // This call and queryCommonDoorkeys post to the same endpoint and differ only in isCommon:
        // "0" here, "1" there.
        String jsonData = HttpJsonParamUtil.getInstance().addParam("housingId", wssxId).addParam("personId", personId).addParam("isCommon", "0").getJsonParam();
        KLog.d("APP_USER_KEYS_IN_COMMUNITY data:" + jsonData);

        OkHttpUtils.post().url(url).addParams("data", jsonData).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_USER_KEYS_IN_COMMUNITY response > ", response);
                    Class<T> resolvedType = GenericUtil.getResolvedType(listener, 0);
                    T bean = new Gson().fromJson(response, resolvedType);
                    if (bean == null || !"200".equals(bean.getCode())) {
                        listener.onError(bean == null ? "暂无数据" : bean.getMsg());
                    } else {
                        listener.onSuccess(bean);
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void queryCommonDoorkeys(String wssxId, String personId, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_USER_KEYS_IN_COMMUNITY;
        KLog.d("APP_USER_KEYS_IN_COMMUNITY COMMON url > " + url);

        // Same endpoint and keys as queryDoorkeys. Only isCommon differs, "1" here instead of "0".
        String jsonData = HttpJsonParamUtil.getInstance().addParam("housingId", wssxId).addParam("personId", personId).addParam("isCommon", "1").getJsonParam();
        KLog.d("APP_USER_KEYS_IN_COMMUNITY data:" + jsonData);

        OkHttpUtils.post().url(url).addParams("data", jsonData).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_USER_KEYS_IN_COMMUNITY COMMON response > ", response);
                    Class<T> resolvedType = GenericUtil.getResolvedType(listener, 0);
                    T bean = new Gson().fromJson(response, resolvedType);
                    if (bean == null || !"200".equals(bean.getCode())) {
                        listener.onError(bean == null ? "暂无数据" : bean.getMsg());
                    } else {
                        listener.onSuccess(bean);
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void syncDoorKeys(SyncDoorKeysBean syncDoorKeysBeanBean, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_SYNC_KEYS;
        // Unlike the other calls, the body here is the whole SyncDoorKeysBean serialized by Gson.
        // The bean's field names therefore decide the JSON keys sent under "data".
        String jsonData = new Gson().toJson(syncDoorKeysBeanBean, SyncDoorKeysBean.class);
        KLog.d("syncDoorKeys data:" + jsonData);

        OkHttpUtils.post().url(url).addParams("data", jsonData).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    if (!StringUtils.isEmpty(response)) {
                        KLog.d("syncDoorKeys response > ", response);
                        Class<T> resolvedType = GenericUtil.getResolvedType(listener, 0);
                        T bean = new Gson().fromJson(response, resolvedType);
                        if (bean == null || !"200".equals(bean.getCode())) {
                            listener.onError(bean == null ? "暂无数据" : bean.getMsg());
                        } else {
                            listener.onSuccess(bean);
                        }
                    } else {
                        listener.onFailure();
                    }

                }
            }
        });
    }

}
