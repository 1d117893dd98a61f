package com.melreza.xch.model.common;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.notice.MessageBean;
import com.melreza.xch.constant.C;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.gson.GenericUtil;
import com.melreza.xch.utils.network.tool.HttpJsonArrayParamUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;
import com.melreza.xch.utils.okhttp.OkHttpUtils;
import com.melreza.xch.utils.okhttp.callback.StringCallback;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * Each method posts one request to C.getBaseUrl() plus an endpoint path and reports through the
 * listener. Every response handler calls exactly one listener method: onFailure for a transport
 * error or empty body, onError for a null parse or an unaccepted code, onSuccess otherwise.
 */
public class HttpModelImple implements HttpModel {

    /**
     * Posts the ids of the given notices to the batch delete endpoint for one person and housing;
     * the listener's type argument decides the class the response is parsed into.
     */
    @Override
    public <T extends BaseResponse> void updateBatchNoticePerRelation(String personId, String housingId,
                           ArrayList<MessageBean> arrayList, final OnHttpListener<T> listener) {
        // APP_DELETE_INDEX_NOTICE 批量删除
        String url = C.getBaseUrl() + C.APP_DELETE_INDEX_NOTICE;
        // personId and housingId travel together as one JSON string in the perData form field,
        // kept apart from the notice id array.
        String perData = HttpJsonParamUtil.getInstance()
                .addParam("personId", personId)
                .addParam("housingId", housingId)
                .getJsonParam();
        KLog.d("APP_DELETE_INDEX_NOTICE perData > : " + perData);


        HttpJsonArrayParamUtil httpJsonArrayParamUtil = HttpJsonArrayParamUtil.getInstance();
        JsonObject object;
        // One object holding noticeId is appended per bean, in list order. An empty list still
        // posts with an empty array, and a null list throws here before any request is made.
        for (MessageBean messageBean : arrayList) {
            object = new JsonObject();
            object.addProperty("noticeId", messageBean.getNoticeId());
            httpJsonArrayParamUtil.addArrayItem(object);
        }
        String noticeArr = httpJsonArrayParamUtil.getArrayJsonParam();
        KLog.d("APP_DELETE_INDEX_NOTICE noticeArr > : " + noticeArr);

        OkHttpUtils.post().url(url)
                .addParams("perData", perData)
                .addParams("noticeArr", noticeArr)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Transport errors and empty bodies both end in onFailure with no message; onError
                // is kept for a body that parsed but was not accepted, and carries its msg.
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                // Logged before the emptiness check, so empty bodies show up in the log too.
                KLog.d("APP_DELETE_INDEX_NOTICE response > : " + response);
                if (!StringUtils.isEmpty(response)) {
                    // T is erased at runtime, so the class Gson needs is resolved from the
                    // listener object rather than from the method's type parameter.
                    Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                    // A body that is the JSON literal null parses to null, which the check below
                    // reports as 暂无数据 instead of calling the listener with null.
                    T baseResponse = new Gson().fromJson(response, clazz);
                    // With the literal first, a response without a code becomes an error rather
                    // than a NullPointerException; only the exact string "200" counts as success.
                    if (baseResponse == null
                            || !"200".equals(baseResponse.getCode())) {
                        listener.onError(baseResponse == null ?
                                "暂无数据" : baseResponse.getMsg());
                    } else {
                        listener.onSuccess(baseResponse);
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * Same request shape as the batch delete, sent to the mark-as-read endpoint.
     */
    @Override
    public <T extends BaseResponse> void addNoticePerRelBatch(String personId, String housingId,
                                     ArrayList<MessageBean> arrayList, final OnHttpListener<T> listener) {
        // APP_SET_READ_INDEX_NOTICE 批量设为已读
        String url = C.getBaseUrl() + C.APP_SET_READ_INDEX_NOTICE;
        String perData = HttpJsonParamUtil.getInstance()
                .addParam("personId", personId)
                .addParam("housingId", housingId)
                .getJsonParam();
        KLog.d("APP_SET_READ_INDEX_NOTICE perData > : " + perData);

        HttpJsonArrayParamUtil httpJsonArrayParamUtil = HttpJsonArrayParamUtil.getInstance();
        JsonObject object;
        // Same shape as the delete request: one noticeId object per bean, in list order; an empty
        // list still posts, and a null list throws here.
        for (MessageBean messageBean : arrayList) {
            object = new JsonObject();
            object.addProperty("noticeId", messageBean.getNoticeId());
            httpJsonArrayParamUtil.addArrayItem(object);
        }
        String noticeArr = httpJsonArrayParamUtil.getArrayJsonParam();

        KLog.d("APP_SET_READ_INDEX_NOTICE noticeArr > : " + noticeArr);

        OkHttpUtils.post().url(url)
                .addParams("perData", perData)
                .addParams("noticeArr", noticeArr)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                KLog.d("APP_SET_READ_INDEX_NOTICE response > : " + response);
                if (!StringUtils.isEmpty(response)) {
                    Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                    T baseResponse = new Gson().fromJson(response, clazz);
                    if (baseResponse == null
                            || !"200".equals(baseResponse.getCode())) {
                        listener.onError(baseResponse == null ?
                                "暂无数据" : baseResponse.getMsg());
                    } else {
                        listener.onSuccess(baseResponse);
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * Paged activity list; pageNum and pageSize are passed through as strings without range
     * checks.
     */
    @Override
    public <T extends BaseResponse> void getAppActivities(String userId, String status,
                       String eventStatus, String integralOrderBy, String pageNum,
                       String pageSize, final OnHttpListener<T> listener) {
        // APP_HOT_ACTIVITIES 社区活动-全部活动列表
        String url = C.getBaseUrl() + C.APP_HOT_EVENTS;
        KLog.d("APP_HOT_ACTIVITIES url > " + url);

        // This JSON is built only for the log and is never sent. The request below sends the same
        // values as separate form fields, plus the three device fields that this log leaves out.
        KLog.d("APP_HOT_ACTIVITIES data: >"
                + HttpJsonParamUtil.getInstance()
                .addParam("userId", userId)
                .addParam("housingId", status)
                .addParam("activityStatus", eventStatus)
                .addParam("actType", integralOrderBy)
                .addParam("curPage", pageNum)
                .addParam("itemsPerPage", pageSize)
                .getJsonParam());

        // The parameter status is sent under the key housingId and integralOrderBy under actType,
        // so callers must pass values meant for those keys.
        OkHttpUtils.post().url(url)
                .addParams("userId", userId)
                .addParams("housingId", status)
                .addParams("activityStatus", eventStatus)
                .addParams("actType", integralOrderBy)
                .addParams("curPage", pageNum)
                .addParams("itemsPerPage", pageSize)
                .addParams("type", DeviceUtil.getDeviceType()) // 设备类型
                .addParams("version", DeviceUtil.getSystemVersion()) // 设备版本号
                .addParams("czly", DeviceUtil.getLoginType()) // 来源
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                KLog.d("getAppActivities response > : " + response);
                if (!StringUtils.isEmpty(response)) {
                    Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                    T baseResponse = new Gson().fromJson(response, clazz);
                    // Unlike the other requests, a code of "300" also reaches onSuccess here, so
                    // this listener cannot assume a 200 body and must read the code itself.
                    if (baseResponse == null
                            || !"200".equals(baseResponse.getCode())) {
                        // 300 同样回调 listener.onSuccess(baseResponse)
                        if(baseResponse != null && "300".equals(baseResponse.getCode())) {
                            // A "300" body is delivered whole, so getMsg and other fields remain
                            // available to the listener.
                            listener.onSuccess(baseResponse);
                        }
                        else {
                            listener.onError(baseResponse == null ?
                                    "暂无数据" : baseResponse.getMsg());
                        }
                    } else {
                        listener.onSuccess(baseResponse);
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void getActivityDetail(String userId, String actId, final OnHttpListener<T> listener) {
        // APP_GET_HOT_EVENT_INFO 社区活动-全部活动列表-活动详情
        String url = C.getBaseUrl() + C.APP_GET_HOT_EVENT_INFO;

        OkHttpUtils.post().url(url)
                .addParams("userId", userId)
                .addParams("actId", actId)
                .addParams("type", DeviceUtil.getDeviceType()) // 设备类型
                .addParams("version", DeviceUtil.getSystemVersion()) // 设备版本号
                .addParams("czly", DeviceUtil.getLoginType()) // 来源
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                KLog.d("getAppActivities response > : " + response);
                if (!StringUtils.isEmpty(response)) {
                    Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                    T baseResponse = new Gson().fromJson(response, clazz);
                    if (baseResponse == null
                            || !"200".equals(baseResponse.getCode())) {
                        listener.onError(baseResponse == null ?
                                "暂无数据" : baseResponse.getMsg());
                    } else {
                        listener.onSuccess(baseResponse);
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void getActivityMembers(String userId, String actId,
                             final OnHttpListener<T> listener) {
        // APP_ACTIVITY_MEMBERS 社区活动-全部活动列表-活动成员
        String url = C.getBaseUrl() + C.APP_ACTIVITY_MEMBERS;

        OkHttpUtils.post().url(url)
                .addParams("userId", userId)
                .addParams("actId", actId)
                .addParams("type", DeviceUtil.getDeviceType()) // 设备类型
                .addParams("version", DeviceUtil.getSystemVersion()) // 设备版本号
                .addParams("czly", DeviceUtil.getLoginType()) // 来源
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                // Here the body is logged only once it is known to be non-empty.
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("getActivityMembers response > : " + response);
                    Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                    T baseResponse = new Gson().fromJson(response, clazz);
                    if (baseResponse == null
                            || !"200".equals(baseResponse.getCode())) {
                        listener.onError(baseResponse == null ?
                                "暂无数据" : baseResponse.getMsg());
                    } else {
                        listener.onSuccess(baseResponse);
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void getUserAppActivities(String userId, String eventStatus,
                               String pageNum, String pageSize, final OnHttpListener<T> listener) {
        // APP_USER_ACTIVITIES 个人中心-社区活动
        String url = C.getBaseUrl() + C.APP_USER_HOT_EVENTS;

        // eventStatus is sent under the key orderStatus for this endpoint.
        OkHttpUtils.post().url(url)
                .addParams("userId", userId)
                .addParams("orderStatus", eventStatus)
                .addParams("curPage", pageNum)
                .addParams("itemsPerPage", pageSize)
                .addParams("type", DeviceUtil.getDeviceType()) // 设备类型
                .addParams("version", DeviceUtil.getSystemVersion()) // 设备版本号
                .addParams("czly", DeviceUtil.getLoginType()) // 来源
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_USER_ACTIVITIES response > : " + response);
                    Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                    T baseResponse = new Gson().fromJson(response, clazz);
                    if (baseResponse == null
                            || !"200".equals(baseResponse.getCode())) {
                        listener.onError(baseResponse == null ?
                                "暂无数据" : baseResponse.getMsg());
                    } else {
                        listener.onSuccess(baseResponse);
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void prePayAppActivity(String userId, String activityId,
                            final OnHttpListener<T> listener) {
        // APP_PREPAY_ACTIVITY 个人中心-报名活动-待支付
        String url = C.getBaseUrl() + C.APP_PREPAY_ACTIVITY;

        // The activity id goes under the key id, not actId as in getActivityDetail.
        OkHttpUtils.post().url(url)
                .addParams("userId", userId)
                .addParams("id", activityId)
                .addParams("type", DeviceUtil.getDeviceType()) // 设备类型
                .addParams("version", DeviceUtil.getSystemVersion()) // 设备版本号
                .addParams("czly", DeviceUtil.getLoginType()) // 来源
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_PREPAY_ACTIVITY response > : " + response);
                    Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                    T baseResponse = new Gson().fromJson(response, clazz);
                    if (baseResponse == null
                            || !"200".equals(baseResponse.getCode())) {
                        listener.onError(baseResponse == null ?
                                "暂无数据" : baseResponse.getMsg());
                    } else {
                        listener.onSuccess(baseResponse);
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void searchAppActivityEnrollInfo(String userId, String actId,
                            final OnHttpListener<T> listener) {
        // APP_ENROLLED_ACTIVITY_DETAIL 个人中心-报名活动详情-已报名
        String url = C.getBaseUrl() + C.APP_MY_EVENT_INFO;

        // actId is sent under the key id here, as in prePayAppActivity and cancelAppActivity.
        OkHttpUtils.post().url(url)
                .addParams("userId", userId)
                .addParams("id", actId)
                .addParams("type", DeviceUtil.getDeviceType()) // 设备类型
                .addParams("version", DeviceUtil.getSystemVersion()) // 设备版本号
                .addParams("czly", DeviceUtil.getLoginType()) // 来源
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_ENROLLED_ACTIVITY_DETAIL response > : " + response);
                    Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                    T baseResponse = new Gson().fromJson(response, clazz);
                    if (baseResponse == null
                            || !"200".equals(baseResponse.getCode())) {
                        listener.onError(baseResponse == null ?
                                "暂无数据" : baseResponse.getMsg());
                    } else {
                        listener.onSuccess(baseResponse);
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void cancelAppActivity(String userId, String activityId,
                                                           final OnHttpListener<T> listener) {
        // APP_USER_CANCEL_APPLY 个人中心-报名活动-取消报名
        String url = C.getBaseUrl() + C.APP_USER_CANCEL_APPLY;

        OkHttpUtils.post().url(url)
                .addParams("userId", userId)
                .addParams("id", activityId)
                .addParams("type", DeviceUtil.getDeviceType()) // 设备类型
                .addParams("version", DeviceUtil.getSystemVersion()) // 设备版本号
                .addParams("czly", DeviceUtil.getLoginType()) // 来源
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_USER_CANCEL_APPLY response > : " + response);
                    Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                    T baseResponse = new Gson().fromJson(response, clazz);
                    if (baseResponse == null
                            || !"200".equals(baseResponse.getCode())) {
                        listener.onError(baseResponse == null ?
                                "暂无数据" : baseResponse.getMsg());
                    } else {
                        listener.onSuccess(baseResponse);
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void getOrderInfo(String code, final OnHttpListener<T> listener) {
        // APP_ACTIVITY_ORDER_PAYINFO 报名支付-根据订单号查询支付信息
        String url = C.getBaseUrl() + C.APP_ACTIVITY_ORDER_PAYINFO;

        // code is the order number and is sent as orderNo.
        OkHttpUtils.post().url(url)
                .addParams("orderNo", code)
                .addParams("type", DeviceUtil.getDeviceType()) // 设备类型
                .addParams("version", DeviceUtil.getSystemVersion()) // 设备版本号
                .addParams("czly", DeviceUtil.getLoginType()) // 来源
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_ACTIVITY_ORDER_PAYINFO response > : " + response);
                    Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                    T baseResponse = new Gson().fromJson(response, clazz);
                    if (baseResponse == null
                            || !"200".equals(baseResponse.getCode())) {
                        listener.onError(baseResponse == null ?
                                "暂无数据" : baseResponse.getMsg());
                    } else {
                        listener.onSuccess(baseResponse);
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void applyAppActivity(String userId, String actId,
                        String housingId, String enrollRealName,
                        String enrollMobile, String adultCount, String childrenCount,
                        final OnHttpListener<T> listener) {
        // APP_USER_APPLY_ACTIVITY 社区活动-报名活动
        String url = C.getBaseUrl() + C.APP_USER_APPLY_ACTIVITY;
        KLog.d("APP_USER_APPLY_ACTIVITY url > : " + url);

        // Name, mobile and the two counts are forwarded as the caller's strings; no checking or
        // conversion happens here.
        OkHttpUtils.post().url(url)
                .addParams("userId", userId)
                .addParams("actId", actId)
                .addParams("housingId", housingId)
                .addParams("enrollRealName", enrollRealName)
                .addParams("enrollMobile", enrollMobile)
                .addParams("adultCount", adultCount)
                .addParams("childrenCount", childrenCount)
                .addParams("type", DeviceUtil.getDeviceType()) // 设备类型
                .addParams("version", DeviceUtil.getSystemVersion()) // 设备版本号
                .addParams("czly", DeviceUtil.getLoginType()) // 来源
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Only this request prints the exception's stack trace before reporting the
                // failure.
                e.printStackTrace();
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                KLog.d("APP_USER_APPLY_ACTIVITY response > : " + response);
                if (!StringUtils.isEmpty(response)) {
                    Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                    T baseResponse = new Gson().fromJson(response, clazz);
                    if (baseResponse == null
                            || !"200".equals(baseResponse.getCode())) {
                        listener.onError(baseResponse == null ?
                                "暂无数据" : baseResponse.getMsg());
                    } else {
                        listener.onSuccess(baseResponse);
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void getIntegralDetail(String userId, String pageNum,
                            String pageSize, final OnHttpListener<T> listener) {
        // APP_USER_INTEGRAL_DETAIL 查询用户积分明细
        String url = C.getBaseUrl() + C.APP_USER_INTEGRAL_DETAIL;

        // This endpoint takes the user id as userCenterId and lowercase curpage/pagesize, unlike
        // the curPage/itemsPerPage keys of the activity lists; keys must match each endpoint
        // exactly.
        OkHttpUtils.post().url(url)
                .addParams("userCenterId", userId)
                .addParams("curpage", pageNum)
                .addParams("pagesize", pageSize)
                .addParams("type", DeviceUtil.getDeviceType()) // 设备类型
                .addParams("version", DeviceUtil.getSystemVersion()) // 设备版本号
                .addParams("czly", DeviceUtil.getLoginType()) // 来源
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_USER_INTEGRAL_DETAIL response > : " + response);
                    Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                    T baseResponse = new Gson().fromJson(response, clazz);
                    if (baseResponse == null
                            || !"200".equals(baseResponse.getCode())) {
                        listener.onError(baseResponse == null ?
                                "暂无数据" : baseResponse.getMsg());
                    } else {
                        listener.onSuccess(baseResponse);
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void getMoneyDetail(String userId, String pageNum,
                            String pageSize, final OnHttpListener<T> listener) {
        // APP_USER_ACCOUNT_DETAIL 查询用户账户明细
        String url = C.getBaseUrl() + C.APP_USER_ACCOUNT_DETAIL;
        // Frame 0 of a new Throwable's stack trace is this method, so index 1 is whoever called
        // getMoneyDetail; the log prefix below changes with the call site rather than naming this
        // request.
        String method = new Throwable().getStackTrace()[1].getMethodName();

        // Same keys as the points detail request: userCenterId, curpage and pagesize.
        OkHttpUtils.post().url(url)
                .addParams("userCenterId", userId)
                .addParams("curpage", pageNum)
                .addParams("pagesize", pageSize)
                .addParams("type", DeviceUtil.getDeviceType()) // 设备类型
                .addParams("version", DeviceUtil.getSystemVersion()) // 设备版本号
                .addParams("czly", DeviceUtil.getLoginType()) // 来源
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d(method + "response > : " + response);
                    Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                    T baseResponse = new Gson().fromJson(response, clazz);
                    if (baseResponse == null
                            || !"200".equals(baseResponse.getCode())) {
                        listener.onError(baseResponse == null ?
                                "暂无数据" : baseResponse.getMsg());
                    } else {
                        listener.onSuccess(baseResponse);
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void getUpdate(final OnHttpListener<T> listener) {
        // APP_CHECK_UPDATE 检查更新
        String url = C.getBaseUrl() + C.APP_CHECK_UPDATE;
        // Index 1 is the caller's frame, not getUpdate's, so the logged prefix is the calling
        // method's name.
        String method = new Throwable().getStackTrace()[1].getMethodName();
        // appId and deviceType are fixed strings here, not read from DeviceUtil like the fields
        // after them.
        String data = HttpJsonParamUtil.getInstance()
                .addParam("appId", "1")
                .addParam("deviceType", "1")
                .addParam("type", DeviceUtil.getDeviceType()) // 设备类型
                .addParam("version", DeviceUtil.getSystemVersion()) // 设备版本号
                .addParam("czly", DeviceUtil.getLoginType()) // 来源
                .getJsonParam();
        KLog.d(method + " data > : " + data);
        // Every field, the device info included, is packed into one JSON string in the data form
        // field, unlike the activity requests that send each field as its own form parameter.
        OkHttpUtils.post().url(url)
                .addParams("data", data)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d(method + "response > : " + response);
                    Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                    T baseResponse = new Gson().fromJson(response, clazz);
                    if (baseResponse == null
                            || !"200".equals(baseResponse.getCode())) {
                        listener.onError(baseResponse == null ?
                                "暂无数据" : baseResponse.getMsg());
                    } else {
                        listener.onSuccess(baseResponse);
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void queryFacePersonById(String personId, final OnHttpListener<T> listener) {
        // APP_USER_PHOTO_FACE 查询人员人脸信息
        String url = C.getBaseUrl() + C.APP_USER_PHOTO_FACE;
        // As in getUpdate, index 1 gives the caller's method name, which prefixes both log lines
        // below.
        String method = new Throwable().getStackTrace()[1].getMethodName();
        String data = HttpJsonParamUtil.getInstance()
                .addParam("personId", personId)
                .getJsonParam();

        KLog.d(method + " data > : " + data);

        // As in getUpdate, only one data field holding the JSON above is posted.
        OkHttpUtils.post().url(url)
                .addParams("data", data)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d(method + " response > : " + response);
                    Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                    T baseResponse = new Gson().fromJson(response, clazz);
                    // This is the only request with four outcomes: null parse → onError, "200" →
                    // onSuccess, "300" → noData with the parsed body, any other code → onError
                    // with the server's msg. The null test must stay first because the later
                    // branches call getCode on the object.
                    if (baseResponse == null) {
                        listener.onError("暂无数据");
                    }
                    else if("200".equals(baseResponse.getCode())) {
                        listener.onSuccess(baseResponse);
                    }
                    else if("300".equals(baseResponse.getCode())) {
                        listener.noData(baseResponse);
                    }
                    else {
                        listener.onError(baseResponse.getMsg());
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

}
