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
 * HTTP model implementation. Each request method builds its parameters,
 * posts them and parses the JSON response into a typed result for the listener.
 */
public class HttpModelImple implements HttpModel {

    /**
     * Fetches one payment record, with id sent under the key orderNo. The listener hears onFailure
     * for a transport error or an empty body. It hears onError when the body parses but its code
     * is not "200", and onSuccess otherwise.
     */
    @Override
    public <T extends BaseResponse> void queryPaymentRecordDetail(final String id, final OnHttpListener<T> listener) {
        // The base URL is read through C.getBaseUrl() on every call rather than cached, so a
        // change to it applies from the next request onward.
        String url = C.getBaseUrl() + C.APP_PROPERTY_PAY_RECORD_DETAIL;
        HttpJsonParamUtil jsonParamUtil = HttpJsonParamUtil.getInstance()
                .addParam("orderNo", id)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType());
        String jsonParam = jsonParamUtil.getJsonParam();
        KLog.d("APP_PROPERTY_PAY_RECORD_DETAIL data > : " + jsonParam);
        // The same values go out twice: once packed as JSON in the "data" field and once as
        // separate form fields. When adding, removing or renaming a key, change both lists
        // together so the two never disagree.
        OkHttpUtils.post().url(url)
                .addParams("data", jsonParam)
                .addParams("orderNo", id)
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
                        // An empty body goes to onFailure, the same path as a network error, so
                        // the listener gets no message text in that case.
                        if(!StringUtils.isEmpty(response)){
                            KLog.d("APP_PROPERTY_PAY_RECORD_DETAIL response > : " + response);
                            // T cannot be read from the method's own type parameter because Java
                            // erases it at runtime. The class is instead resolved from the
                            // listener object, so the listener's class has to carry a concrete
                            // type argument for its first parameter.
                            Class<T> tClass = GenericUtil.getResolvedType(listener, 0);
                            Gson gson = new Gson();
                            // Gson builds the bean from the whole body. The body must therefore be
                            // a JSON object whose fields match the resolved class, including the
                            // code and msg that BaseResponse exposes.
                            T bean = gson.fromJson(response, tClass);
                            // Success is decided only by getCode() equalling the text "200". Any
                            // other code, and a missing one, falls through to onError. Calling
                            // equals on the literal keeps a null code from throwing.
                            if(bean!=null&&"200".equals(bean.getCode())){
                                listener.onSuccess(bean);
                            } else {
                                // A null bean gets a fixed no-data message. Otherwise the server's
                                // own msg is passed through unchanged, which may itself be null if
                                // the body had none.
                                listener.onError(bean==null?"暂无数据":bean.getMsg());
                            }
                        }else{
                            listener.onFailure();
                        }
                    }
                });

    }

    /**
     * Loads payment items for a house: id is sent as houseId and timeclips as proIds. Response
     * handling matches queryPaymentRecordDetail.
     */
    @Override
    public <T extends BaseResponse> void queryPaymentTimeClips(String id, String timeclips, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_PAYMENT_ITEMS;
        HttpJsonParamUtil jsonParamUtil = HttpJsonParamUtil.getInstance()
                .addParam("houseId", id)
                .addParam("proIds", timeclips)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType());
        String jsonParam = jsonParamUtil.getJsonParam();
        KLog.d("APP_PROPERTY_PAYMENT_ITEMS data > : " + jsonParam);
        OkHttpUtils.post().url(url)
                .addParams("data", jsonParam)
                .addParams("houseId", id)
                .addParams("proIds", timeclips)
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
                        if(!StringUtils.isEmpty(response)){
                            KLog.d("APP_PROPERTY_PAYMENT_ITEMS response > : " + response);
                            Class<T> tClass = GenericUtil.getResolvedType(listener, 0);
                            Gson gson = new Gson();
                            T bean = gson.fromJson(response, tClass);
                            if(bean!=null&&"200".equals(bean.getCode())){
                                listener.onSuccess(bean);
                            } else {
                                listener.onError(bean==null?"暂无数据":bean.getMsg());
                            }
                        }else{
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * Loads house detail by id, sent under the key houseId. Response handling matches
     * queryPaymentRecordDetail.
     */
    @Override
    public <T extends BaseResponse> void propertyQueryHouseByHouseId(String id, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_USER_PAY_HOUSE_DETAIL;
        HttpJsonParamUtil jsonParamUtil = HttpJsonParamUtil.getInstance()
                .addParam("houseId", id)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType());
        String jsonParam = jsonParamUtil.getJsonParam();
        KLog.d("APP_USER_PAY_HOUSE_DETAIL data > : " + jsonParam);
        OkHttpUtils.post().url(url)
                .addParams("data", jsonParam)
                .addParams("houseId", id)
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
                        if(!StringUtils.isEmpty(response)){
                            KLog.d("APP_USER_PAY_HOUSE_DETAIL response > : " + response);
                            Class<T> tClass = GenericUtil.getResolvedType(listener, 0);
                            Gson gson = new Gson();
                            T bean = gson.fromJson(response, tClass);
                            if(bean!=null&&"200".equals(bean.getCode())){
                                listener.onSuccess(bean);
                            } else {
                                listener.onError(bean==null?"暂无数据":bean.getMsg());
                            }
                        }else{
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * Loads periods for a housing estate. The id argument is sent under the key housingId, not
     * houseId. Response handling matches queryPaymentRecordDetail.
     */
    @Override
    public <T extends BaseResponse> void newQueryPeriodsByHouseId(String id, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_PERIOD_NEW;
        HttpJsonParamUtil jsonParamUtil = HttpJsonParamUtil.getInstance()
                .addParam("housingId", id)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType());
        String jsonParam = jsonParamUtil.getJsonParam();
        KLog.d("APP_PERIOD_NEW data > : " + jsonParam);
        OkHttpUtils.post().url(url)
                .addParams("data", jsonParam)
                .addParams("housingId", id)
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
                        if(!StringUtils.isEmpty(response)){
                            KLog.d("APP_PERIOD_NEW response > : " + response);
                            Class<T> tClass = GenericUtil.getResolvedType(listener, 0);
                            Gson gson = new Gson();
                            T bean = gson.fromJson(response, tClass);
                            if(bean!=null&&"200".equals(bean.getCode())){
                                listener.onSuccess(bean);
                            } else {
                                listener.onError(bean==null?"暂无数据":bean.getMsg());
                            }
                        }else{
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * Argument names and request keys differ here: build is sent as housingId and houseId is sent
     * as periods. Callers must pass values in that positional order. Swapping them swaps what the
     * server receives.
     */
    @Override
    public <T extends BaseResponse> void newQueryBuildingByPeriods(String build, String houseId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_BUILDING_NEW;
        // Keep this key-to-argument mapping identical to the form fields below, since both carry
        // build under housingId and houseId under periods.
        HttpJsonParamUtil jsonParamUtil = HttpJsonParamUtil.getInstance()
                .addParam("housingId", build)
                .addParam("periods", houseId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType());
        String jsonParam = jsonParamUtil.getJsonParam();
        KLog.d("newQueryBuildingByPeriods data > : " + jsonParam);
        OkHttpUtils.post().url(url)
                .addParams("data", jsonParam)
                .addParams("housingId", build)
                .addParams("periods", houseId)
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
                        if(!StringUtils.isEmpty(response)){
                            KLog.d("newQueryBuildingByPeriods response > : " + response);
                            Class<T> tClass = GenericUtil.getResolvedType(listener, 0);
                            Gson gson = new Gson();
                            T bean = gson.fromJson(response, tClass);
                            if(bean!=null&&"200".equals(bean.getCode())){
                                listener.onSuccess(bean);
                            } else {
                                listener.onError(bean==null?"暂无数据":bean.getMsg());
                            }
                        }else{
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * Argument names and request keys differ here: periods is sent as housingId, build as periods,
     * and houseId as facilitiesCode. Callers must follow this positional order rather than the
     * names.
     */
    @Override
    public <T extends BaseResponse> void newQueryUnitByHousingId(String periods, String build, String houseId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_UNIT_NEW;
        // This mapping must stay the same as in the form fields below. For example, arguments
        // ("A", "B", "C") produce housingId=A, periods=B, facilitiesCode=C in both places.
        HttpJsonParamUtil jsonParamUtil = HttpJsonParamUtil.getInstance()
                .addParam("housingId", periods)
                .addParam("periods", build)
                .addParam("facilitiesCode", houseId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType());
        String jsonParam = jsonParamUtil.getJsonParam();
        KLog.d("newQueryUnitByHousingId data > : " + jsonParam);
        OkHttpUtils.post().url(url)
                .addParams("data", jsonParam)
                .addParams("housingId", periods)
                .addParams("periods", build)
                .addParams("facilitiesCode", houseId)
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
                        if(!StringUtils.isEmpty(response)){
                            KLog.d("newQueryUnitByHousingId response > : " + response);
                            Class<T> tClass = GenericUtil.getResolvedType(listener, 0);
                            Gson gson = new Gson();
                            T bean = gson.fromJson(response, tClass);
                            if(bean!=null&&"200".equals(bean.getCode())){
                                listener.onSuccess(bean);
                            } else {
                                listener.onError(bean==null?"暂无数据":bean.getMsg());
                            }
                        }else{
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * Loads payable items for a house; houseId is sent unchanged under the same key. Response
     * handling matches queryPaymentRecordDetail.
     */
    @Override
    public <T extends BaseResponse> void queryPaymentItems(String houseId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_USER_HOUSE_PAYITEM;
        HttpJsonParamUtil jsonParamUtil = HttpJsonParamUtil.getInstance()
                .addParam("houseId", houseId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType());
        String jsonParam = jsonParamUtil.getJsonParam();
        KLog.d("APP_USER_HOUSE_PAYITEM data > : " + jsonParam);
        OkHttpUtils.post().url(url)
                .addParams("data", jsonParam)
                .addParams("houseId", houseId)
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
                        if(!StringUtils.isEmpty(response)){
                            KLog.d("APP_USER_HOUSE_PAYITEM response > : " + response);
                            Class<T> tClass = GenericUtil.getResolvedType(listener, 0);
                            Gson gson = new Gson();
                            T bean = gson.fromJson(response, tClass);
                            if(bean!=null&&"200".equals(bean.getCode())){
                                listener.onSuccess(bean);
                            } else {
                                listener.onError(bean==null?"暂无数据":bean.getMsg());
                            }
                        }else{
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * Places a property order. The ids and persionId values are sent under keys of the same names.
     * Keep the key spelled persionId when editing, since the key text, not the Java name, is what
     * the request carries.
     */
    @Override
    public <T extends BaseResponse> void makePropertyOrder(String ids, String persionId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_MAKE_ORDER;
        HttpJsonParamUtil jsonParamUtil = HttpJsonParamUtil.getInstance()
                .addParam("ids", ids)
                .addParam("persionId", persionId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType());
        String jsonParam = jsonParamUtil.getJsonParam();
        KLog.d("APP_PROPERTY_MAKE_ORDER data > : " + jsonParam);
        OkHttpUtils.post().url(url)
                .addParams("data", jsonParam)
                .addParams("ids", ids)
                .addParams("persionId", persionId)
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
                        if(!StringUtils.isEmpty(response)){
                            KLog.d("APP_PROPERTY_MAKE_ORDER response > : " + response);
                            Class<T> tClass = GenericUtil.getResolvedType(listener, 0);
                            Gson gson = new Gson();
                            T bean = gson.fromJson(response, tClass);
                            if(bean!=null&&"200".equals(bean.getCode())){
                                listener.onSuccess(bean);
                            } else {
                                listener.onError(bean==null?"暂无数据":bean.getMsg());
                            }
                        }else{
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * Loads the service index for an estate; id is sent as housingId. Response handling matches
     * queryPaymentRecordDetail.
     */
    @Override
    public <T extends BaseResponse> void selectHouseServiceIndex(String id, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_SERVICE_INDEXINFO;
        HttpJsonParamUtil jsonParamUtil = HttpJsonParamUtil.getInstance()
                .addParam("housingId", id)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType());
        String jsonParam = jsonParamUtil.getJsonParam();
        KLog.d("APP_PROPERTY_SERVICE_INDEXINFO data > : " + jsonParam);
        OkHttpUtils.post().url(url)
                .addParams("data", jsonParam)
                .addParams("housingId", id)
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
                        if(!StringUtils.isEmpty(response)){
                            KLog.d("APP_PROPERTY_SERVICE_INDEXINFO response > : " + response);
                            Class<T> tClass = GenericUtil.getResolvedType(listener, 0);
                            Gson gson = new Gson();
                            T bean = gson.fromJson(response, tClass);
                            if(bean!=null&&"200".equals(bean.getCode())){
                                listener.onSuccess(bean);
                            } else {
                                listener.onError(bean==null?"暂无数据":bean.getMsg());
                            }
                        }else{
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * Paged service query. housingId is sent under the key id, type becomes curPage and count
     * becomes itemsPerPage. The type argument here is a page number, unrelated to the device
     * "type" key added further down.
     */
    @Override
    public <T extends BaseResponse> void selectSetService(String housingId, int type, int count, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_TYPED_SERVICES;
        // The ints are turned into decimal text before sending. For example, type=2 and count=10
        // send curPage "2" and itemsPerPage "10". Negative or zero values are passed on as-is with
        // no check.
        HttpJsonParamUtil jsonParamUtil = HttpJsonParamUtil.getInstance()
                .addParam("id", housingId)
                .addParam("curPage", String.valueOf(type))
                .addParam("itemsPerPage", String.valueOf(count))
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType());
        String jsonParam = jsonParamUtil.getJsonParam();
        KLog.d("APP_PROPERTY_TYPED_SERVICES data > : " + jsonParam);
        OkHttpUtils.post().url(url)
                .addParams("data", jsonParam)
                .addParams("id", housingId)
                .addParams("curPage", String.valueOf(type))
                .addParams("itemsPerPage", String.valueOf(count))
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
                        if(!StringUtils.isEmpty(response)){
                            KLog.d("APP_PROPERTY_TYPED_SERVICES response > : " + response);
                            Class<T> tClass = GenericUtil.getResolvedType(listener, 0);
                            Gson gson = new Gson();
                            T bean = gson.fromJson(response, tClass);
                            if(bean!=null&&"200".equals(bean.getCode())){
                                listener.onSuccess(bean);
                            } else {
                                listener.onError(bean==null?"暂无数据":bean.getMsg());
                            }
                        }else{
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * Checks service availability for an estate; id is sent as housingId. Response handling
     * matches queryPaymentRecordDetail.
     */
    @Override
    public <T extends BaseResponse> void selectHomeByHousingId(String id, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_SERVICE_ISAVAILABLE;
        HttpJsonParamUtil jsonParamUtil = HttpJsonParamUtil.getInstance()
                .addParam("housingId", id)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType());
        String jsonParam = jsonParamUtil.getJsonParam();
        KLog.d("APP_PROPERTY_SERVICE_ISAVAILABLE data > : " + jsonParam);
        OkHttpUtils.post().url(url)
                .addParams("data", jsonParam)
                .addParams("housingId", id)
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
                        if(!StringUtils.isEmpty(response)){
                            KLog.d("APP_PROPERTY_SERVICE_ISAVAILABLE response > : " + response);
                            Class<T> tClass = GenericUtil.getResolvedType(listener, 0);
                            Gson gson = new Gson();
                            T bean = gson.fromJson(response, tClass);
                            if(bean!=null&&"200".equals(bean.getCode())){
                                listener.onSuccess(bean);
                            } else {
                                listener.onError(bean==null?"暂无数据":bean.getMsg());
                            }
                        }else{
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * Paged listing of all services. type is the page number sent as curPage and count is the page
     * size sent as itemsPerPage. flag picks which listing marker is set.
     */
    @Override
    public <T extends BaseResponse> void getHouseServiceMore(String id, int flag, int type, int count, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_SERVICES_ALL;
        // flag 0 adds homepageToper="1". Any other value, including negatives, adds
        // commonpageToper="1" instead. Exactly one of the two keys is sent, never both.
        HttpJsonParamUtil jsonParamUtil = HttpJsonParamUtil.getInstance()
                .addParam("housingId", id)
                .addParam("curPage", String.valueOf(type))
                .addParam("itemsPerPage", String.valueOf(count))
                .addParam(flag == 0 ? "homepageToper" : "commonpageToper", "1")
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType());
        String jsonParam = jsonParamUtil.getJsonParam();
        KLog.d("APP_PROPERTY_SERVICES_ALL data > : " + jsonParam);
        // The form fields list the flag key before curPage and itemsPerPage, unlike the JSON
        // above. Only the key set has to match; their order does not change which values are sent.
        OkHttpUtils.post().url(url)
                .addParams("data", jsonParam)
                .addParams("housingId", id)
                .addParams(flag == 0 ? "homepageToper" : "commonpageToper", "1")
                .addParams("curPage", String.valueOf(type))
                .addParams("itemsPerPage", String.valueOf(count))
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
                        if(!StringUtils.isEmpty(response)){
                            // Logging happens only for a non-empty body, so a failed or empty
                            // request leaves no response line in the log for this endpoint.
                            KLog.d("APP_PROPERTY_SERVICES_ALL response > : " + response);
                            Class<T> tClass = GenericUtil.getResolvedType(listener, 0);
                            Gson gson = new Gson();
                            // A fresh Gson is created for each response, so no parser state is
                            // shared between concurrent requests in this class.
                            T bean = gson.fromJson(response, tClass);
                            if(bean!=null&&"200".equals(bean.getCode())){
                                listener.onSuccess(bean);
                            } else {
                                // As in the other methods, a null bean gets the fixed no-data
                                // message and any non-"200" code forwards the server's msg.
                                listener.onError(bean==null?"暂无数据":bean.getMsg());
                            }
                        }else{
                            listener.onFailure();
                        }
                    }
                });
    }
}
