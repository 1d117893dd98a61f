package com.melreza.xch.model.common;

import com.google.gson.Gson;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.utils.MD5Util;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.TimeUtil;
import com.melreza.xch.utils.gson.GenericUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;
import com.melreza.xch.utils.network.tool.HttpParamUtil;
import com.melreza.xch.utils.okhttp.OkHttpUtils;
import com.melreza.xch.utils.okhttp.builder.PostFormBuilder;
import com.melreza.xch.utils.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * Every call posts a form to C.getBaseUrl() plus an endpoint constant and reports back through the
 * listener. A transport error or an empty body goes to onFailure. A parsed body with code "200"
 * goes to onSuccess. Any other body goes to onError with the server's msg, or "暂无数据" when nothing
 * parsed. Only some calls route code "300" to noData.
 */
public class HttpModelImple implements HttpModel {

    /**
     * Uploads face images together with a one-year validity window that starts today.
     */
    @Override
    @Deprecated
    public <T extends BaseResponse> void uploadFace(String uuid, String username, List<File> files,
                                                    String facePic, final OnHttpListener<T> listener) {
        // Files and parameters share one multipart form. Nothing here is wrapped in a data JSON
        // field.
        final String url = C.getBaseUrl() + C.APP_UPLOAD_PHOTO_FACE;

        //通过addFile();添加文件
        PostFormBuilder formBuilder = OkHttpUtils.post();
        int k = 0;
        for (int i = 0; i < files.size(); i++) {
            // str always has one element, so the inner loop runs exactly once per file and k stays
            // equal to i. Three files give the keys file[0][0], file[1][0] and file[2][0], each
            // carrying that file's own name.
            String[] str = new String[]{"0"};
            for (int j = 0; j < str.length; j++, k++) {
                formBuilder.addFile("file[" + (k) + "][0]", files.get(i).getName(), files.get(i));
            }
        }

        Calendar c = Calendar.getInstance();
        Date currentTime = new Date(System.currentTimeMillis());
        c.setTime(currentTime);
        // The validity window runs from today to the same calendar day one year later, both as
        // yyyy-MM-dd. Calendar.add clamps an impossible day, so a start on 29 February gives an
        // end on 28 February.
        c.add(Calendar.YEAR, 1);
        Date currentTimeNext = c.getTime();
        String currentStr = TimeUtil.dateToString(currentTime, "yyyy-MM-dd");
        String currentStrNext = TimeUtil.dateToString(currentTimeNext, "yyyy-MM-dd");
        formBuilder.url(url).addParams("uuid", uuid).addParams("username", username).addParams("facePic", facePic)
                .addParams("startTime", currentStr).addParams("endTime", currentStrNext).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Transport failures and empty bodies both end in onFailure. The listener
                        // cannot tell them apart.
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        // The body is logged before the empty check, so empty replies are logged
                        // too.
                        KLog.d("uploadFace response > : " + response);
                        if (!StringUtils.isEmpty(response)) {
                            // T is erased at runtime, so the class Gson builds is resolved from
                            // the listener object's first type argument. The listener has to carry
                            // a concrete T for this to work.
                            Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                            // Gson throws on malformed JSON, and nothing in this callback catches
                            // it. Gson yields null when the body holds no JSON value, which the
                            // null check below covers.
                            T info = new Gson().fromJson(response, clazz);
                            // Only code "200" counts as success here. This upload call has no
                            // noData branch, so "300" ends up in onError.
                            if (info != null && "200".equals(info.getCode())) {
                                listener.onSuccess(info);
                            } else {
                                // A parsed body with a non-200 code passes its own msg on. Only an
                                // unparseable result falls back to the fixed text.
                                listener.onError(info == null ? "暂无数据" : info.getMsg());
                            }
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }

    @Override
    public <T extends BaseResponse> void queryQueManW(final OnHttpListener<T> listener) {
        final String url = C.getBaseUrl() + C.APP_COMMON_QUESTIONS;
        // Index 1 of the stack trace is the caller of this method, not queryQueManW itself. So the
        // log tag names whichever method invoked this one, and it changes if the call is moved or
        // wrapped.
        final String method = new Throwable().getStackTrace()[1].getMethodName();
        KLog.d(method + " url > : " + url);
        // No parameters are needed here, but the form still carries a data field, holding an empty
        // JSON object.
        OkHttpUtils.post().url(url).addParams("data", "{}").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!StringUtils.isEmpty(response)) {
                            KLog.d(method + " response > :" + response);
                            Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                            T info = new Gson().fromJson(response, clazz);
                            if (info != null && "200".equals(info.getCode())) {
                                listener.onSuccess(info);
                            } else if (info != null && "300".equals(info.getCode())) {
                                listener.noData(info);
                            } else {
                                listener.onError(info == null ? "暂无数据" : info.getMsg());
                            }
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }

    @Override
    public <T extends BaseResponse> void queryQueManDtlW(String qmId, final OnHttpListener<T> listener) {
        final String url = C.getBaseUrl() + C.APP_COMMON_QUESTION_DETAIL;
        final String method = new Throwable().getStackTrace()[1].getMethodName();
        // The parameters are serialized into a single JSON string and sent as the form field named
        // data.
        String data = HttpParamUtil.getInstance()
                .addParam("qmId", qmId)
                .getJsonParam();
        KLog.d(method + " data > : " + data);
        OkHttpUtils.post().url(url).addParams("data", data).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!StringUtils.isEmpty(response)) {
                            KLog.d(method + " response > : " + response);
                            Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                            T info = new Gson().fromJson(response, clazz);
                            if (info != null && "200".equals(info.getCode())) {
                                listener.onSuccess(info);
                            } else if (info != null && "300".equals(info.getCode())) {
                                listener.noData(info);
                            } else {
                                listener.onError(info == null ? "暂无数据" : info.getMsg());
                            }
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }

    @Override
    public <T extends BaseResponse> void queryRevisions(String usId, String messageType, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_COMMON_QUESTION_CATEGORIES;
        final String method = new Throwable().getStackTrace()[1].getMethodName();
        String data = HttpParamUtil.getInstance().addParam("usId", usId).addParam("messageType", messageType)
                .getJsonParam();
        KLog.d(method + " data > : " + data);
        OkHttpUtils.post().url(url).addParams("data", data).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!StringUtils.isEmpty(response)) {
                            KLog.d(method + "response > : " + response);
                            Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                            T info = new Gson().fromJson(response, clazz);
                            if (info != null && "200".equals(info.getCode())) {
                                listener.onSuccess(info);
                            } else if (info != null && "300".equals(info.getCode())) {
                                listener.noData(info);
                            } else {
                                listener.onError(info == null ? "暂无数据" : info.getMsg());
                            }
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }

    @Override
    public <T extends BaseResponse> void addQueRefer(String qmId, String qmName, String usId, String usName,
                                                     String housingId, String qrPhone, String messageType, String messageContent,
                                                     final OnHttpListener<T> listener) {
        final String url = C.getBaseUrl() + C.APP_SUBMIT_QUESTION;
        final String method = new Throwable().getStackTrace()[1].getMethodName();
        String data = HttpParamUtil.getInstance()
                .addParam("qmId", qmId)
                .addParam("qmName", qmName)
                .addParam("usId", usId)
                .addParam("usName", usName)
                .addParam("housingId", housingId)
                .addParam("qrPhone", qrPhone)
                .addParam("messageType", messageType)
                .addParam("messageContent", messageContent)
                .getJsonParam();
        KLog.d(method + " data > : " + data);
        OkHttpUtils.post().url(url).addParams("data", data).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!StringUtils.isEmpty(response)) {
                            KLog.d(method + " response > : " + response);
                            Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                            T info = new Gson().fromJson(response, clazz);
                            if (info != null && "200".equals(info.getCode())) {
                                listener.onSuccess(info);
                            } else if (info != null && "300".equals(info.getCode())) {
                                listener.noData(info);
                            } else {
                                listener.onError(info == null ? "暂无数据" : info.getMsg());
                            }
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }

    @Override
    public <T extends BaseResponse> void upLoadQuestionPhoto(String uuid, List<File> files, final OnHttpListener<T> listener) {
        final String url = C.getBaseUrl() + C.APP_SUBMIT_QUESTION_UPLOAD_PHOTO;

        // Same per-file key scheme as uploadFace: one form entry per file, keyed by the file's
        // list position.
        PostFormBuilder formBuilder = OkHttpUtils.post();
        int k = 0;
        for (int i = 0; i < files.size(); i++) {
            String[] str = new String[]{"0"};
            for (int j = 0; j < str.length; j++, k++) {
                formBuilder.addFile("file[" + (k) + "][0]", files.get(i).getName(), files.get(i));
            }
        }

        // The URL is set after the files are added. Both go into the same builder before build(),
        // so the order does not matter.
        formBuilder.url(url).addParams("uuid", uuid).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!StringUtils.isEmpty(response)) {
                            Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                            T info = new Gson().fromJson(response, clazz);
                            if (info != null && "200".equals(info.getCode())) {
                                listener.onSuccess(info);
                            } else {
                                listener.onError(info == null ? "暂无数据" : info.getMsg());
                            }
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }

    @Override
    public <T extends BaseResponse> void sendIdentifyCode(String telephone, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_SEND_VERICODE;
        // Epoch milliseconds as decimal text. It is taken once so that the hashed value and the
        // sent value are identical.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        // The token is the MD5 of the API key, then the timestamp, then the endpoint path
        // constant, concatenated in that order. The path is C.APP_SEND_VERICODE, not the full URL.
        // The same timeStamp string must go into both the hash and authCondition, or the two will
        // not match.
        String tokenStr = MD5Util.getMd5Str("YOUR_API_KEY" + timeStamp + C.APP_SEND_VERICODE);
        // The business parameters and the signature are sent as two separate JSON form fields,
        // data and authCondition.
        String dataForm = HttpJsonParamUtil.getInstance()
                .addParam("qTelephone", telephone)
                .getJsonParam();
        String authData = HttpJsonParamUtil.getInstance()
                .addParam("apiKey", "YOUR_API_KEY")
                .addParam("timeStamp", timeStamp)
                .addParam("token", tokenStr)
                .getJsonParam();
        OkHttpUtils.post().url(url)
                .addParams("data", dataForm)
                .addParams("authCondition", authData)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!StringUtils.isEmpty(response)) {
                            Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                            T info = new Gson().fromJson(response, clazz);
                            if (info != null && "200".equals(info.getCode())) {
                                listener.onSuccess(info);
                            } else if (info != null && "300".equals(info.getCode())) {
                                listener.noData(info);
                            } else {
                                listener.onError(info == null ? "暂无数据" : info.getMsg());
                            }
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }

    @Override
    public <T extends BaseResponse> void updateUserInfoById(String uuid, String telephone, String smsCode, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_USER_CHANGE_PHONE;
        // The SMS code is sent with the new telephone number. A non-200 reply goes to onError with
        // the server message.
        String data = HttpJsonParamUtil.getInstance()
                .addParam("uuid", uuid)
                .addParam("telephone", telephone)
                .addParam("smsCode", smsCode)
                .getJsonParam();
        // The log tag is the constant's name written as literal text, not the endpoint path it
        // holds.
        KLog.d("APP_USER_CHANGE_PHONE" + "  data: >" + data);
        OkHttpUtils.post().url(url).addParams("data", data).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!StringUtils.isEmpty(response)) {
                            KLog.d("APP_USER_CHANGE_PHONE" + " response:" + response);
                            Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                            T info = new Gson().fromJson(response, clazz);
                            if (info != null && "200".equals(info.getCode())) {
                                listener.onSuccess(info);
                            } else {
                                listener.onError(info == null ? "暂无数据" : info.getMsg());
                            }
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }

    @Override
    public <T extends BaseResponse> void queryPersonByUuidYDD(String userId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_BOUND_INFO;
        String data = HttpParamUtil.getInstance()
                .addParam("userId", userId)
                .getJsonParam();
        KLog.d("APP_BOUND_INFO" + "  data: >" + data);
        OkHttpUtils.post().url(url).addParams("data", data).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_BOUND_INFO" + " response:" + response);
                    Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                    T info = new Gson().fromJson(response, clazz);
                    if (info != null && "200".equals(info.getCode())) {
                        listener.onSuccess(info);
                    } else {
                        listener.onError(info == null ? "暂无数据" : info.getMsg());
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void getServiceList(String housingId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.queryAllSerProductByHousingId;
        String data = HttpParamUtil.getInstance()
                .addParam("housingId", housingId)
                .getJsonParam();
        KLog.d("getServiceList data: >" + data);
        OkHttpUtils.post().url(url).addParams("data", data).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("getServiceList" + " response:" + response);
                    Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                    T info = new Gson().fromJson(response, clazz);
                    if (info != null && "200".equals(info.getCode())) {
                        listener.onSuccess(info);
                    } else {
                        listener.onError(info == null ? "暂无数据" : info.getMsg());
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void getServiceDetail(String serId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.querySerProductById;
        String data = HttpParamUtil.getInstance()
                .addParam("serId", serId)
                .getJsonParam();
        KLog.d("getServiceDetail data: >" + data);
        OkHttpUtils.post().url(url).addParams("data", data).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("getServiceDetail" + " response:" + response);
                    Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                    T info = new Gson().fromJson(response, clazz);
                    if (info != null && "200".equals(info.getCode())) {
                        listener.onSuccess(info);
                    } else {
                        listener.onError(info == null ? "暂无数据" : info.getMsg());
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void queryPersonRedPackets(int curPage, int itemsPerPage, String reciverId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_USER_REDPACKS;
        // curPage and itemsPerPage are passed as ints, not strings, so they are serialized as JSON
        // numbers.
        String data = HttpJsonParamUtil.getInstance()
                .addParam("curPage", curPage)
                .addParam("itemsPerPage", itemsPerPage)
                .addParam("reciverId", reciverId)
                .getJsonParam();
        KLog.d("APP_USER_REDPACKS" + " data: >" + data);
        OkHttpUtils.post().url(url).addParams("data", data).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_USER_REDPACKS" + "  response: >" + response);
                    Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                    T info = new Gson().fromJson(response, clazz);
                    if (info != null && "200".equals(info.getCode())) {
                        listener.onSuccess(info);
                    } else {
                        listener.onError(info == null ? "暂无数据" : info.getMsg());
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void getRedpackDetail(String totleId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_USER_REDPACK_DETAIL;
        String data = HttpParamUtil.getInstance()
                .addParam("totleId", totleId)
                .getJsonParam();
        KLog.d("APP_USER_REDPACK_DETAIL" + "  data: >" + data);
        OkHttpUtils.post().url(url).addParams("data", data).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_USER_REDPACK_DETAIL" + "  response: >" + response);
                    Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                    T info = new Gson().fromJson(response, clazz);
                    // This endpoint also treats codes "201" and "202" as success. All three reach
                    // onSuccess, so the listener has to read the code itself to tell them apart.
                    if (info != null && ("200".equals(info.getCode()) || "201".equals(info.getCode())
                            || "202".equals(info.getCode()))) {
                        listener.onSuccess(info);
                    } else {
                        listener.onError(info == null ? "暂无数据" : info.getMsg());
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public <T extends BaseResponse> void queryDoorKeysAuthInfoById(String authorizerId, String housingId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_AUTH_KEY_MESSAGES;
        String data = HttpJsonParamUtil.getInstance()
                .addParam("authorizerId", authorizerId)
                .addParam("housingId", housingId)
                .getJsonParam();
        KLog.d("APP_AUTH_KEY_MESSAGES" + " data >" + data);
        OkHttpUtils.post().url(url).addParams("data", data).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Logged before the empty check, so empty replies also appear in the log.
                        KLog.d("APP_AUTH_KEY_MESSAGES" + " response >" + response);
                        if (!StringUtils.isEmpty(response)) {
                            Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                            T info = new Gson().fromJson(response, clazz);
                            if (info != null && "200".equals(info.getCode())) {
                                listener.onSuccess(info);
                            } else {
                                // Any non-200 reply, including one that parsed but carries its own
                                // msg, reports this fixed text. The server's message is never
                                // passed on here.
                                listener.onError("暂无门卡申请");
                            }
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }

    @Override
    public <T extends BaseResponse> void getKeysAuths(String housingId, String userId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_AUTH_KEY_MESSAGES_NEW;
        String data = HttpJsonParamUtil.getInstance()
                .addParam("housingId", housingId)
                .addParam("userId", userId)
                .getJsonParam();
        KLog.d("APP_AUTH_KEY_MESSAGES_NEW data >" + data);
        // housingId and userId go out twice: inside the data JSON and again as top-level form
        // fields. Removing either copy changes what the endpoint receives.
        OkHttpUtils.post().url(url)
                .addParams("data", data)
                .addParams("housingId", housingId)
                .addParams("userId", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Logged before the empty check, so empty replies also appear in the log.
                        KLog.d("APP_AUTH_KEY_MESSAGES_NEW response >" + response);
                        if (!StringUtils.isEmpty(response)) {
                            Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                            T info = new Gson().fromJson(response, clazz);
                            if (info != null && "200".equals(info.getCode())) {
                                listener.onSuccess(info);
                            } else {
                                // As in queryDoorKeysAuthInfoById, any non-200 reply reports this
                                // fixed text instead of the server's msg.
                                listener.onError("暂无门卡申请");
                            }
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }

    @Override
    public <T extends BaseResponse> void getMallIndexGoods(String yysId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.queryProductByPagingYDD;
        String data = HttpJsonParamUtil.getInstance()
                .addParam("yysId", yysId)
                .getJsonParam();
        KLog.d("getMallIndexGoods data:" + data);
        OkHttpUtils.post().url(url)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!StringUtils.isEmpty(response)) {
                            KLog.d("getMallIndexGoods" + " response:" + response);
                            Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                            T info = new Gson().fromJson(response, clazz);
                            if (info != null && "200".equals(info.getCode())) {
                                listener.onSuccess(info);
                            } else {
                                listener.onError(info == null ? "暂无数据" : info.getMsg());
                            }
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }


}
