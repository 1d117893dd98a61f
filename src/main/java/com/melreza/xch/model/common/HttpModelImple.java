/*
 * Sends the app's server requests and turns each reply into a typed result for an OnHttpListener.
 * Most methods build the URL from C.getBaseUrl() plus a path constant, pack their arguments into a
 * JSON string with HttpJsonParamUtil or HttpParamUtil, and post it as a form field named data
 * through OkHttpUtils, and many also repeat each value as its own form field. The two
 * access-control calls instead send GET requests to C.sphoneHttpServer, and commonUploadFile goes
 * through OkhttpUtil. In each callback, a transport error or an empty body leads to onFailure,
 * while a non-empty body is parsed by Gson into the listener's type argument and its code chooses
 * onSuccess, noData or onError. The class keeps no fields of its own, so its methods may be called
 * in any order; the only side effect beyond the listener is the door list that
 * QSTRemoteUnlock_GetDoors saves to MMKV.
 */
package com.melreza.xch.model.common;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.guozheng.okhttputils.okhttp.CallBackUtil;
import com.guozheng.okhttputils.okhttp.OkhttpUtil;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.BluetoothDeviceResponse;
import com.melreza.xch.bean.qstbean.BluetoothDeviceBean;
import com.melreza.xch.constant.C;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.gson.GenericUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;
import com.melreza.xch.utils.okhttp.OkHttpUtils;
import com.melreza.xch.utils.okhttp.callback.StringCallback;
import com.melreza.xch.utils.storage.MmkvSpUtil;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import okhttp3.Call;
import okhttp3.MediaType;
import com.google.gson.JsonObject;
import com.melreza.xch.bean.homepage.notice.MessageBean;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonArrayParamUtil;
import com.melreza.xch.utils.MD5Util;
import com.melreza.xch.utils.TimeUtil;
import com.melreza.xch.utils.network.tool.HttpParamUtil;
import com.melreza.xch.utils.okhttp.builder.PostFormBuilder;
import java.util.Calendar;
import java.util.Date;
import com.melreza.xch.bean.house.SyncDoorKeysBean;
import com.melreza.xch.bean.property.AddRevisionsBean;
import com.melreza.xch.bean.house.ApplyKeysBean;
import android.text.TextUtils;

public class HttpModelImple implements HttpModel {


    /**
     * Shared application/json media type with a UTF-8 charset, public and static so it is parsed
     * once when the class loads rather than for each request.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * No-argument constructor; an instance holds no per-request state, so one object can be reused
     * for every call in this class.
     */
    public HttpModelImple() {
    }

    /**
     * Takes a Context but neither stores nor uses it, so the object behaves exactly like one made
     * with the no-argument constructor.
     */
    public HttpModelImple(Context context) {
    }

    /**
     * 上传文件
     */
    @Override
    public <T extends BaseResponse> void commonUploadFile(List<File> files, int compress, String projectName, String moduleName,
                                                          final OnHttpListener<T> listener) {

        // the upload host follows the base-URL setting; the path is C.URL_COMMON_UPLOAD_FILE's
        String url = C.getBaseUrl() + Uri.parse(C.URL_COMMON_UPLOAD_FILE).getPath();

        // Builds the plain text fields of the multipart upload. compress goes out as its decimal
        // text, so 1 becomes "1"; projectName and moduleName are sent as given, and a null value
        // goes to OkhttpUtil as null.
        HashMap<String, String> params = new HashMap<>();
        params.put("compress", String.valueOf(compress));
        params.put("projectName", projectName);
        params.put("moduleName", moduleName);

        // Hands the whole file list to OkhttpUtil in a single request, using the literals files
        // and image alongside it. The call returns at once, and the reply arrives later in the
        // callback below.
        OkhttpUtil.okHttpUploadListFile(url, params, files, "files", "image", new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // The exception is dropped here, so the listener learns only that the upload
                // failed and not why.
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {

                KLog.d("commonUploadFile response > : " + response);

                if (!StringUtils.isEmpty(response)) {
                    // Gson is given the class that GenericUtil resolves from the listener's first
                    // type argument, so the parsed object is the T the caller declared on its
                    // listener.
                    Class<T> clx = GenericUtil.getResolvedType(listener, 0);  //解析泛型
                    Gson gson = new Gson();
                    // This endpoint reports success with code "0", not the "200" that the other
                    // methods check, so a reply whose code is "200" would go to onError here. Gson
                    // returns null for a body that is the JSON literal null, which leads to the
                    // fallback message below.
                    T entity = gson.fromJson(response, clx);

                    //接口处理逻辑，具体业务不一样，处理不一样
                    if (entity != null && "0".equals(entity.getCode())) {
                        listener.onSuccess(entity);
                    } else {
                        // When parsing gives null, the fixed message 上传失败 (upload failed) is
                        // reported, because there is no server msg to read.
                        listener.onError(entity == null ? "上传失败" : entity.getMsg());
                    }
                } else {
                    // An empty body is treated like a transport failure and not as an error with a
                    // message.
                    listener.onFailure();
                }
            }
        });
    }


    /**
     * Posts to APP_CHECK_INPUT_CONTACT with no form fields at all, so the request carries only
     * what OkHttpUtils adds by itself. The log line before it marks that no data was sent.
     */
    @Override
    public <T extends BaseResponse> void checkInputContact(final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_CHECK_INPUT_CONTACT;
        KLog.d("APP_CHECK_INPUT_CONTACT no data ");
        OkHttpUtils.post()//
                .url(url)                //地址
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // The listener is told first and the log line follows. The exception itself is
                // neither logged nor forwarded.
                listener.onFailure();
                KLog.d("APP_CHECK_INPUT_CONTACT  onFailure: >");
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_CHECK_INPUT_CONTACT  response: >" + response);
                    Class<T> clx = GenericUtil.getResolvedType(listener, 0);  //解析泛型
                    Gson gson = new Gson();
                    // Only code "200" counts as success. Any other code, such as "300", goes to
                    // onError with the server's msg, and a null parse result falls back to 暂无数据
                    // (no data), the default message used across this class.
                    T entity = gson.fromJson(response, clx);

                    //接口处理逻辑，具体业务不一样，处理不一样
                    if (entity != null && "200".equals(entity.getCode())) {
                        listener.onSuccess(entity);
                    } else {
                        listener.onError(entity == null ? "暂无数据" : entity.getMsg());
                    }
                } else {
                    listener.onFailure();
                }

            }
        });
    }


    //app远程开门
    @Override
    public <T extends BaseResponse> void emoteUnlockApp(String userName, String
            deviceDirectory, String type,
                                                        String version, final OnHttpListener<T> listener) {
        // Asks the server to open a door remotely. userName, deviceDirectory, type and version are
        // packed into one JSON object under the data field; type and version are the caller's own
        // values, not DeviceUtil's.
        String url = C.getBaseUrl() + C.APP_REMOTE_UNLOCK;


        String param = HttpJsonParamUtil.getInstance().addParam("userName", userName).addParam("deviceDirectory", deviceDirectory).addParam("type", type).addParam("version", version).getJsonParam();
        KLog.d("APP_REMOTE_UNLOCK  data: >" + param);
        OkHttpUtils.post()//
                .url(url)
                .addParams("data", param)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        // The response is logged only when it is non-empty, so an empty reply
                        // leaves no response line in the log.
                        if (!StringUtils.isEmpty(response)) {
                            KLog.d("APP_REMOTE_UNLOCK  response: >" + response);
                            Class<T> clx = GenericUtil.getResolvedType(listener, 0);  //解析泛型
                            Gson gson = new Gson();
                            T entity = gson.fromJson(response, clx);
                            // An unlock counts as done only for code "200". For any other code the
                            // server's msg goes to onError unchanged, and a null parse gives the
                            // no-data fallback.
                            if (entity != null && "200".equals(entity.getCode())) {
                                listener.onSuccess(entity);
                            } else {
                                listener.onError(entity == null ? "暂无数据" : entity.getMsg());
                            }
                        } else {
                            listener.onFailure();
                        }

                    }
                });
    }


    //领取页面预领取红包
    @Override
    public <T extends BaseResponse> void preGetRedPacket(String housingId, String
            personId, final OnHttpListener<T> listener) {
        // Posts housingId and personId to APP_PREGET_REDPACK. Unlike most methods here, success is
        // not marked by "200": the reply is sorted by three separate codes below.
        String url = C.getBaseUrl() + C.APP_PREGET_REDPACK;

        String param = HttpJsonParamUtil.getInstance().addParam("housingId", housingId).addParam("personId", personId).getJsonParam();
        KLog.d("APP_PREGET_REDPACK  data: >" + param);
        OkHttpUtils.post()//
                .url(url)
                .addParams("data", param)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        // The body is logged before the empty check, so an empty reply still
                        // leaves a log line with nothing after the marker.
                        KLog.d("APP_PREGET_REDPACK  response: >" + response);
                        if (!StringUtils.isEmpty(response)) {
                            Class<T> clx = GenericUtil.getResolvedType(listener, 0);  //解析泛型
                            Gson gson = new Gson();
                            T entity = gson.fromJson(response, clx);

                            // Codes "201" and "202" both reach onSuccess, and the caller tells
                            // them apart through entity.getCode(). "200" is not in the list, so a
                            // reply with code "200" falls through to onError.
                            if (entity != null && ("201".equals(entity.getCode()) || "202".equals(entity.getCode()))) {
                                listener.onSuccess(entity);

                            } else if (entity != null && "203".equals(entity.getCode())) {
                                // Code "203" goes to noData together with the parsed entity, so
                                // the caller still gets its msg and any other fields.
                                listener.noData(entity);
                            } else {
                                // Every other code, or a null parse, ends here. For example, "204"
                                // passes the server msg and a JSON null body passes 暂无数据.
                                listener.onError(entity == null ? "暂无数据" : entity.getMsg());
                            }

                        } else {
                            listener.onFailure();
                        }

                    }
                });
    }


    //领取红包
    @Override
    public <T extends BaseResponse> void getRedPacket(String grandId, String reciverId, String
            reciverName, String recivedFromType, String
                                                              recivedFromVersion, final OnHttpListener<T> listener) {
        // Claims a red packet: grandId names the packet, reciverId and reciverName name who takes
        // it, and recivedFromType and recivedFromVersion describe the claiming client. The JSON
        // keys are spelled exactly as written, and HttpJsonParamUtil sends them as given.
        String url = C.getBaseUrl() + C.APP_GET_REDPACK;
        String param = HttpJsonParamUtil.getInstance().addParam("grandId", grandId).addParam("reciverId", reciverId).addParam("reciverName", reciverName).addParam("recivedFromType", recivedFromType).addParam("recivedFromVersion", recivedFromVersion).getJsonParam();
        KLog.d("APP_GET_REDPACK data: >" + param);
        OkHttpUtils.post()//
                .url(url)
                .addParams("data", param)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Logged before the empty check, as in preGetRedPacket, so even an empty
                        // reply shows up in the log.
                        KLog.d("APP_GET_REDPACK response: >" + response);
                        if (!StringUtils.isEmpty(response)) {
                            Class<T> clx = GenericUtil.getResolvedType(listener, 0);  //解析泛型
                            Gson gson = new Gson();
                            T entity = gson.fromJson(response, clx);

                            // Only "200" is success here, whereas preGetRedPacket treats "201" and
                            // "202" as success and "203" as no data.
                            if (entity != null && "200".equals(entity.getCode())) {

                                listener.onSuccess(entity);

                            } else {
                                listener.onError(entity == null ? "暂无数据" : entity.getMsg());
                            }

                        } else {
                            listener.onFailure();
                        }

                    }
                });
    }


    //获得红包后的通讯
    @Override
    public <T extends BaseResponse> void updateRedReadNum(String uuid, final OnHttpListener<T>
            listener) {
        // Posts a single uuid to APP_ADD_REDPACK_COUNT; it is the only value in the data JSON, and
        // no user or community id goes with it.
        String url = C.getBaseUrl() + C.APP_ADD_REDPACK_COUNT;

        String param = HttpJsonParamUtil.getInstance().addParam("uuid", uuid).getJsonParam();
        KLog.d("APP_ADD_REDPACK_COUNT data: >" + param);
        OkHttpUtils.post()//
                .url(url)
                .addParams("data", param)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!StringUtils.isEmpty(response)) {
                            KLog.d("APP_ADD_REDPACK_COUNT response: >" + response);
                            Class<T> clx = GenericUtil.getResolvedType(listener, 0);  //解析泛型
                            Gson gson = new Gson();
                            T entity = gson.fromJson(response, clx);

                            // Success is "200" alone. There is no noData branch, so a "300" reply
                            // reaches onError with the server msg.
                            if (entity != null && "200".equals(entity.getCode())) {

                                listener.onSuccess(entity);

                            } else {
                                listener.onError(entity == null ? "暂无数据" : entity.getMsg());
                            }

                        } else {
                            listener.onFailure();
                        }

                    }
                });
    }


    //访客配置凭证
    @Override
    public <T extends BaseResponse> void sharePwd(String devUserName, String
            deviceLocalDirectory, String validStartTime, String validEndTime, String houseCode, String maxAvailableTimes,
                                                  final OnHttpListener<T> listener) {
        // Requests a visitor credential for a device. The JSON keys mix their casing:
        // DeviceLocalDirectory, ValidStartTime, ValidEndTime and MaxAvailableTimes start with a
        // capital, while devUserName and houseCode do not. JSON keys are case-sensitive, so they
        // must stay as written. maxAvailableTimes is sent as a string, not as a number.
        String url = C.getBaseUrl() + C.APP_SHARE_KEYPWD;
        String param = HttpJsonParamUtil.getInstance().addParam("devUserName", devUserName).addParam("DeviceLocalDirectory", deviceLocalDirectory).addParam("ValidStartTime", validStartTime).addParam("ValidEndTime", validEndTime).addParam("houseCode", houseCode).addParam("MaxAvailableTimes", maxAvailableTimes).getJsonParam();
        KLog.d("APP_SHARE_KEYPWD data:>" + param);
        OkHttpUtils.post()//
                .url(url)
                .addParams("data", param)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!StringUtils.isEmpty(response)) {
                            KLog.d("APP_SHARE_KEYPWD response: >" + response);
                            Class<T> clx = GenericUtil.getResolvedType(listener, 0);  //解析泛型
                            Gson gson = new Gson();
                            T entity = gson.fromJson(response, clx);

                            // A credential counts as issued only on "200". Any other code hands
                            // the server msg to onError.
                            if (entity != null && "200".equals(entity.getCode())) {

                                listener.onSuccess(entity);

                            } else {
                                listener.onError(entity == null ? "暂无数据" : entity.getMsg());
                            }

                        } else {
                            listener.onFailure();
                        }

                    }
                });
    }


    //查询所有消息
    @Override
    public <T extends BaseResponse> void queryNoticeByPageWx(String
                                                                     curPage, String itemsPerPage, String housingId, String personId, int type, final OnHttpListener<T> listener) {
        // Fetches one page of notices. curPage and itemsPerPage come in as strings but go into the
        // JSON as integers through Integer.valueOf, so "2" becomes 2; a null or non-numeric string
        // throws NumberFormatException here, before any request is sent. type goes the other way,
        // from int to string.
        String url = C.getBaseUrl() + C.APP_INDEX_NOTICE;
        KLog.d("APP_INDEX_NOTICE url > " + url);
        String param = HttpJsonParamUtil.getInstance().addParam("curPage", Integer.valueOf(curPage)).addParam("itemsPerPage", Integer.valueOf(itemsPerPage)).addParam("housingId", housingId).addParam("personId", personId).addParam("type", String.valueOf(type)).getJsonParam();
        KLog.d("APP_INDEX_NOTICE data >" + param);
        OkHttpUtils.post()//
                .url(url)
                .addParams("data", param)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        // The response is logged even when it is empty, before the check below.
                        KLog.d("APP_INDEX_NOTICE response >" + response);
                        if (!StringUtils.isEmpty(response)) {
                            Class<T> clx = GenericUtil.getResolvedType(listener, 0);  //解析泛型
                            Gson gson = new Gson();
                            T entity = gson.fromJson(response, clx);

                            // Code "200" is success and "300" goes to noData with the parsed
                            // entity, so the caller can handle it apart from failures. Any other
                            // code, or a null parse, goes to onError.
                            if (entity != null && "200".equals(entity.getCode())) {
                                listener.onSuccess(entity);
                            } else if (entity != null && "300".equals(entity.getCode())) {
                                listener.noData(entity);
                            } else {
                                listener.onError(entity == null ? "暂无数据" : entity.getMsg());
                            }
                        } else {
                            listener.onFailure();
                        }


                    }
                });
    }


    //消息详情
    @Override
    public <T extends BaseResponse> void getMessageDetail(String noticeId, final OnHttpListener<T> listener) {
        // Fetches one notice by noticeId and sends the id twice: inside the data JSON and again as
        // a plain noticeId form field.
        String url = C.getBaseUrl() + C.APP_INDEX_NOTICE_DETAIL;
        KLog.d("APP_INDEX_NOTICE_DETAIL url > " + url);
        String param = HttpJsonParamUtil.getInstance().addParam("noticeId", noticeId).getJsonParam();
        KLog.d("APP_INDEX_NOTICE_DETAIL data >" + param);

        OkHttpUtils.post()//
                .url(url)
                .addParams("data", param)
                .addParams("noticeId", noticeId)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {

                        KLog.d("APP_INDEX_NOTICE_DETAIL response >" + response);
                        if (!StringUtils.isEmpty(response)) {
                            Class<T> clx = GenericUtil.getResolvedType(listener, 0);  //解析泛型
                            Gson gson = new Gson();
                            T entity = gson.fromJson(response, clx);

                            // Only "200" gives onSuccess. There is no noData branch here, unlike
                            // the notice list above.
                            if (entity != null && "200".equals(entity.getCode())) {
                                listener.onSuccess(entity);
                            } else {
                                listener.onError(entity == null ? "暂无数据" : entity.getMsg());
                            }
                        } else {
                            listener.onFailure();
                        }

                    }
                });
    }


    //服务消息详情
    @Override
    public <T extends BaseResponse> void getServiceMessageDetail(String serviceMessageId, final OnHttpListener<T> listener) {
        // Fetches one service message. Its key is spelled serviceMessgeId in both the JSON and the
        // form field, while the argument serviceMessageId supplies the value. The data log line
        // below reuses the APP_INDEX_NOTICE_DETAIL tag.
        String url = C.getBaseUrl() + C.APP_INDEX_SERVICE_NOTICE_DETAIL;
        KLog.d("APP_INDEX_SERVICE_NOTICE_DETAIL url > " + url);
        String param = HttpJsonParamUtil.getInstance().addParam("serviceMessgeId", serviceMessageId).getJsonParam();
        KLog.d("APP_INDEX_NOTICE_DETAIL data >" + param);

        OkHttpUtils.post()//
                .url(url)
                .addParams("data", param)
                .addParams("serviceMessgeId", serviceMessageId)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        // This line is logged under its own service-message tag, even though the
                        // data line above used the notice-detail tag.
                        KLog.d("APP_INDEX_SERVICE_NOTICE_DETAIL response >" + response);
                        if (!StringUtils.isEmpty(response)) {
                            Class<T> clx = GenericUtil.getResolvedType(listener, 0);  //解析泛型
                            Gson gson = new Gson();
                            T entity = gson.fromJson(response, clx);
                            if (entity != null && "200".equals(entity.getCode())) {
                                listener.onSuccess(entity);
                            } else {
                                listener.onError(entity == null ? "暂无数据" : entity.getMsg());
                            }
                        } else {
                            listener.onFailure();
                        }

                    }
                });
    }



    //门禁登录
    @Override
    public <T extends BaseResponse> void QSTappaccesstoken(String devUserName, final OnHttpListener<T> listener) {
        // Logs in to the access-control server and returns its token. The URL is plain http built
        // from C.sphoneHttpServer and C.QSTappaccesstokenUrl, not from the base URL, and the
        // request is a GET that carries devUserName as a query parameter.
        String url = "http://" + C.sphoneHttpServer + C.QSTappaccesstokenUrl;
        // The bytes of C.sphoneUUID, in the platform's default charset, are Base64-encoded with
        // NO_WRAP, so no line break ends up inside the Authorization header value built below.
        String str = new String(Base64.encode(C.sphoneUUID.getBytes(), Base64.NO_WRAP));

        // The Authorization header reads Basic followed by the encoded text and is trimmed. The
        // header name is spelled ContentType, without a hyphen, and is sent as written.
        OkHttpUtils.get()
                .url(url)

                .addParams("devUserName", devUserName)
                .addHeader("Authorization", ("Basic " + str).trim())
                .addHeader("ContentType", "application/x-www-form-urlencoded")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
                // The stack trace is printed after the listener has been told of the failure.
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                KLog.d("QSTappaccesstoken", response);
                if (!StringUtils.isEmpty(response)) {
                    Class<T> clx = GenericUtil.getResolvedType(listener, 0);  //解析泛型
                    Gson gson = new Gson();
                    T entity = gson.fromJson(response, clx);
                    // Any object that parses counts as success: the code field is not checked, so
                    // a reply that reports an error still reaches onSuccess and the caller must
                    // inspect it. Only a null parse gives the fixed message 门禁终端登录失败 (access
                    // terminal login failed).
                    if (entity != null) {
                        listener.onSuccess(entity);
                    } else {
                        listener.onError("门禁终端登录失败！");
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    //通过门禁登录获取的token获取设备
    @Override
    public void QSTRemoteUnlock_GetDoors(String tenantCode, String devUserName, String accessToken, OnHttpListener<BluetoothDeviceResponse> listener) {
        // Lists the doors that an access token allows. The listener is fixed to
        // BluetoothDeviceResponse rather than a generic T, because the reply is assembled by hand
        // below. The accessToken argument must be the token from QSTappaccesstoken, since it goes
        // into the Bearer header.
        String url = "http://" + C.sphoneHttpServer + C.QSTRemoteUnlockGetDoorsURL;

        // This JSON is only logged. The GET request itself carries tenantCode, developerCode
        // (taken from C.sphoneUUID) and userName as separate query parameters.
        String param = HttpJsonParamUtil.getInstance().addParam("tenantCode", tenantCode).addParam("devUserName", devUserName).getJsonParam();
        KLog.d("QSTRemoteUnlock_GetDoors data > : " + param);

        OkHttpUtils.get()
                .url(url)
                .addParams("tenantCode", tenantCode)
                .addParams("developerCode", C.sphoneUUID)
                .addParams("userName", devUserName)
                .addHeader("Authorization", ("Bearer " + accessToken).trim())
                .addHeader("ContentType", "application/x-www-form-urlencoded")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {

                if (!StringUtils.isEmpty(response)) {
                    KLog.d("QSTRemoteUnlock_GetDoor response > : " + response);
                    // The body is parsed as generic JSON and not into a response class, because
                    // the code below expects a bare array instead of an object with code and msg.
                    // Gson's JsonParser throws on text that is not valid JSON.
                    JsonElement element = new JsonParser().parse(response);
                    JsonArray jsonArray = element.isJsonArray() ? element.getAsJsonArray() : null;
                    // The raw body is saved to MMKV under BluetoothDeviceBean_jsonArray before the
                    // array check, so a reply that is not an array still replaces whatever was
                    // saved last time.
                    MmkvSpUtil.getMmkvSp().encodeObj("BluetoothDeviceBean_jsonArray", response);
                    ArrayList<BluetoothDeviceBean> list = new ArrayList<>();
                    // An empty array still reaches onSuccess, with an empty list. Only a reply
                    // that is not an array at all gives the 获取失败 (fetch failed) error.
                    if (jsonArray != null) {
                        Iterator iterator = jsonArray.iterator();
                        while (iterator.hasNext()) {
                            JsonElement json = (JsonElement) iterator.next();
                            // Each element is turned into a BluetoothDeviceBean on its own, with a
                            // fresh Gson. The list keeps the order of the array, so element 0
                            // becomes list item 0.
                            BluetoothDeviceBean entity = new Gson().fromJson(json, BluetoothDeviceBean.class);
                            list.add(entity);
                        }
                        BluetoothDeviceResponse bluetoothDeviceResponse = new BluetoothDeviceResponse();
                        bluetoothDeviceResponse.setBluetoothDeviceBeans(list);
                        listener.onSuccess(bluetoothDeviceResponse);
                    } else {
                        listener.onError("获取失败");
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }


    //添加消息的通知id和人的关联关系
    @Override
    public <T extends BaseResponse> void addNoticePerRelation(String userName, String
            personId, String housingId, String noticeId, final OnHttpListener<T> listener) {
        // Marks one notice as read. The argument order is userName, personId, housingId, noticeId,
        // and all four are strings, so a swapped call still compiles; keep the order when calling.
        String url = C.getBaseUrl() + C.APP_SET_MESSAGE_READ;
        String param = HttpJsonParamUtil.getInstance().addParam("userName", userName).addParam("housingId", housingId).addParam("personId", personId).addParam("noticeId", noticeId).getJsonParam();
        KLog.d("APP_SET_MESSAGE_READ data > : " + param);

        OkHttpUtils.post()//
                .url(url)
                .addParams("data", param)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Parsing runs only for a non-empty body; an empty one goes straight to
                        // onFailure in the else branch.
                        if (!StringUtils.isEmpty(response)) {
                            KLog.d("APP_SET_MESSAGE_READ response > : " + response);
                            Class<T> clx = GenericUtil.getResolvedType(listener, 0);  //解析泛型
                            Gson gson = new Gson();
                            // Success is "200" alone. Every other code, including "300", reports
                            // the server msg through onError.
                            T entity = gson.fromJson(response, clx);
                            //接口处理逻辑，具体业务不一样，处理不一样
                            if (entity != null && "200".equals(entity.getCode())) {
                                listener.onSuccess(entity);
                            } else {
                                listener.onError(entity == null ? "暂无数据" : entity.getMsg());
                            }

                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }


    //将全部未读信息至为已读
    @Override
    public <T extends BaseResponse> void addBatchNoticePerRelation(String personId, String
            housingId, final OnHttpListener<T> listener) {
        // Marks every unread notice as read for personId in housingId. It sends no notice ids,
        // only the person and the community, unlike addNoticePerRelBatch, which lists them.
        String url = C.getBaseUrl() + C.APP_SET_READALL_INDEX_NOTICE;
        String param = HttpJsonParamUtil.getInstance().addParam("personId", personId).addParam("housingId", housingId).getJsonParam();
        KLog.d("APP_SET_READALL_INDEX_NOTICE data > : " + param);

        OkHttpUtils.post()//
                .url(url)
                .addParams("data", param)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();

                    }

                    @Override
                    public void onResponse(String response) {
                        // Logged before the empty check, so an empty reply appears in the log as
                        // an empty response.
                        KLog.d("APP_SET_READALL_INDEX_NOTICE response > : " + response);
                        if (!StringUtils.isEmpty(response)) {
                            Class<T> clx = GenericUtil.getResolvedType(listener, 0);  //解析泛型
                            Gson gson = new Gson();
                            T entity = gson.fromJson(response, clx);

                            //接口处理逻辑，具体业务不一样，处理不一样
                            if (entity != null && "200".equals(entity.getCode())) {
                                listener.onSuccess(entity);
                            } else {
                                listener.onError(entity == null ? "暂无数据" : entity.getMsg());
                            }

                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }



    /**
     * Deletes several notices at once. This request has no data field; instead it sends two form
     * fields: perData, a JSON object with personId and housingId, and noticeArr, a JSON array
     * built below.
     */
    @Override
    public <T extends BaseResponse> void updateBatchNoticePerRelation(String personId, String housingId,
                           ArrayList<MessageBean> arrayList, final OnHttpListener<T> listener) {
        // APP_DELETE_INDEX_NOTICE 批量删除
        String url = C.getBaseUrl() + C.APP_DELETE_INDEX_NOTICE;
        String perData = HttpJsonParamUtil.getInstance()
                .addParam("personId", personId)
                .addParam("housingId", housingId)
                .getJsonParam();
        KLog.d("APP_DELETE_INDEX_NOTICE perData > : " + perData);


        HttpJsonArrayParamUtil httpJsonArrayParamUtil = HttpJsonArrayParamUtil.getInstance();
        JsonObject object;
        // Adds one {noticeId} object for each MessageBean, duplicates included, so two beans with
        // the same noticeId give two identical entries. An empty list adds no items, and a null
        // list throws NullPointerException at this loop before any request is made.
        for (MessageBean messageBean : arrayList) {
            object = new JsonObject();
            object.addProperty("noticeId", messageBean.getNoticeId());
            httpJsonArrayParamUtil.addArrayItem(object);
        }
        // The array text is read only after the loop has finished, so it holds every item added
        // above, in list order.
        String noticeArr = httpJsonArrayParamUtil.getArrayJsonParam();
        KLog.d("APP_DELETE_INDEX_NOTICE noticeArr > : " + noticeArr);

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
                KLog.d("APP_DELETE_INDEX_NOTICE response > : " + response);
                if (!StringUtils.isEmpty(response)) {
                    Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                    T baseResponse = new Gson().fromJson(response, clazz);
                    // The test is written the other way round from the earlier methods but has the
                    // same effect: a null parse or any code other than "200" goes to onError, and
                    // only "200" goes to onSuccess.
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
     * Marks the listed notices as read. The request has the same shape as
     * updateBatchNoticePerRelation, perData plus noticeArr, so the two differ only in their URL
     * and log tag.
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
        // One {noticeId} entry per message, in list order. Duplicates are kept, and a null list
        // throws here before anything is sent.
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
                    // A null parse or any code other than "200" is an error. Only "200" confirms
                    // the notices were marked.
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
     * Lists community activities. The JSON assembled below is only written to the log; the POST
     * itself sends the same values as separate form fields together with the three device fields,
     * and there is no data field.
     */
    @Override
    public <T extends BaseResponse> void getAppActivities(String userId, String status,
                       String eventStatus, String integralOrderBy, String pageNum,
                       String pageSize, final OnHttpListener<T> listener) {
        // APP_HOT_ACTIVITIES 社区活动-全部活动列表
        String url = C.getBaseUrl() + C.APP_HOT_EVENTS;
        KLog.d("APP_HOT_ACTIVITIES url > " + url);

        // status goes out under the key housingId, eventStatus under activityStatus,
        // integralOrderBy under actType, pageNum under curPage and pageSize under itemsPerPage,
        // both here and in the request.
        KLog.d("APP_HOT_ACTIVITIES data: >"
                + HttpJsonParamUtil.getInstance()
                .addParam("userId", userId)
                .addParam("housingId", status)
                .addParam("activityStatus", eventStatus)
                .addParam("actType", integralOrderBy)
                .addParam("curPage", pageNum)
                .addParam("itemsPerPage", pageSize)
                .getJsonParam());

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
                // Logged before the empty check, under the getAppActivities tag.
                KLog.d("getAppActivities response > : " + response);
                if (!StringUtils.isEmpty(response)) {
                    Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                    T baseResponse = new Gson().fromJson(response, clazz);
                    if (baseResponse == null
                            || !"200".equals(baseResponse.getCode())) {
                        // 300 同样回调 listener.onSuccess(baseResponse)
                        if(baseResponse != null && "300".equals(baseResponse.getCode())) {
                            listener.onSuccess(baseResponse);
                        }
                        else {
                            // Only codes other than "200" and "300", or a null parse, reach this
                            // line.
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

    /**
     * Fetches one activity by actId for userId. Both values go only as form fields, next to the
     * device fields; no JSON data is built.
     */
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
                // The log line reuses the getAppActivities tag, so replies from this call appear
                // in the log under that name.
                KLog.d("getAppActivities response > : " + response);
                if (!StringUtils.isEmpty(response)) {
                    Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                    T baseResponse = new Gson().fromJson(response, clazz);
                    // A null parse or any code other than "200" goes to onError. There is no
                    // special case for "300" here, unlike the activity list.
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
     * Lists the members of activity actId for userId. Form fields only, plus the three device
     * fields.
     */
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
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("getActivityMembers response > : " + response);
                    Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                    T baseResponse = new Gson().fromJson(response, clazz);
                    // Success requires "200". A null parse gives the no-data fallback, and any
                    // other code passes the server msg.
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
     * Lists the activities a user has signed up for. eventStatus is sent as orderStatus, pageNum
     * as curPage and pageSize as itemsPerPage, all as the strings given, with no number
     * conversion.
     */
    @Override
    public <T extends BaseResponse> void getUserAppActivities(String userId, String eventStatus,
                               String pageNum, String pageSize, final OnHttpListener<T> listener) {
        // APP_USER_ACTIVITIES 个人中心-社区活动
        String url = C.getBaseUrl() + C.APP_USER_HOT_EVENTS;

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
                    // Any code other than "200" is an error here, including "300", which
                    // getAppActivities treats as success.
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
     * Asks for the pending payment of an activity sign-up. activityId is sent under the key id,
     * next to userId and the device fields.
     */
    @Override
    public <T extends BaseResponse> void prePayAppActivity(String userId, String activityId,
                            final OnHttpListener<T> listener) {
        // APP_PREPAY_ACTIVITY 个人中心-报名活动-待支付
        String url = C.getBaseUrl() + C.APP_PREPAY_ACTIVITY;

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
                    // Only "200" leads to onSuccess. A null parse reports 暂无数据.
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
     * Fetches the sign-up details of an activity. actId goes out under the key id, as in
     * prePayAppActivity, and not under actId.
     */
    @Override
    public <T extends BaseResponse> void searchAppActivityEnrollInfo(String userId, String actId,
                            final OnHttpListener<T> listener) {
        // APP_ENROLLED_ACTIVITY_DETAIL 个人中心-报名活动详情-已报名
        String url = C.getBaseUrl() + C.APP_MY_EVENT_INFO;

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
                    // A null parse or any code other than "200" goes to onError.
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
     * Cancels a user's sign-up. activityId is sent under id, alongside userId and the device
     * fields.
     */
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
                    // Only "200" confirms the cancellation; other codes pass the server msg to
                    // onError.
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
     * Looks up payment details for an order. The code argument is sent under the key orderNo, and
     * no user id goes with it.
     */
    @Override
    public <T extends BaseResponse> void getOrderInfo(String code, final OnHttpListener<T> listener) {
        // APP_ACTIVITY_ORDER_PAYINFO 报名支付-根据订单号查询支付信息
        String url = C.getBaseUrl() + C.APP_ACTIVITY_ORDER_PAYINFO;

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
                    // A null parse gives the no-data fallback. Any code other than "200" forwards
                    // the server msg.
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
     * Signs up for an activity. Names, phone and the adult and child counts are sent as the
     * strings given, with no check in this method, so any validation must happen before the call.
     */
    @Override
    public <T extends BaseResponse> void applyAppActivity(String userId, String actId,
                        String housingId, String enrollRealName,
                        String enrollMobile, String adultCount, String childrenCount,
                        final OnHttpListener<T> listener) {
        // APP_USER_APPLY_ACTIVITY 社区活动-报名活动
        String url = C.getBaseUrl() + C.APP_USER_APPLY_ACTIVITY;
        KLog.d("APP_USER_APPLY_ACTIVITY url > : " + url);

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
                // The stack trace is printed before the listener is told. Of the methods in this
                // class, only this one and QSTappaccesstoken print the exception.
                e.printStackTrace();
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                // Logged before the empty check, so an empty reply still appears in the log.
                KLog.d("APP_USER_APPLY_ACTIVITY response > : " + response);
                if (!StringUtils.isEmpty(response)) {
                    Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                    T baseResponse = new Gson().fromJson(response, clazz);
                    // Only "200" means the sign-up was accepted.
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
     * Fetches a user's points history. userId goes out as userCenterId, pageNum as curpage and
     * pageSize as pagesize; these keys are lower case, unlike the curPage and itemsPerPage keys
     * used elsewhere.
     */
    @Override
    public <T extends BaseResponse> void getIntegralDetail(String userId, String pageNum,
                            String pageSize, final OnHttpListener<T> listener) {
        // APP_USER_INTEGRAL_DETAIL 查询用户积分明细
        String url = C.getBaseUrl() + C.APP_USER_INTEGRAL_DETAIL;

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
                    // A null parse or any code other than "200" goes to onError.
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
     * Fetches a user's account history. It sends the same keys as getIntegralDetail (userCenterId,
     * curpage, pagesize) to APP_USER_ACCOUNT_DETAIL.
     */
    @Override
    public <T extends BaseResponse> void getMoneyDetail(String userId, String pageNum,
                            String pageSize, final OnHttpListener<T> listener) {
        // APP_USER_ACCOUNT_DETAIL 查询用户账户明细
        String url = C.getBaseUrl() + C.APP_USER_ACCOUNT_DETAIL;
        // Frame 0 of a new Throwable's stack trace is getMoneyDetail itself, so frame 1 is the
        // method that called it. The log tag is therefore the caller's name, not this method's.
        String method = new Throwable().getStackTrace()[1].getMethodName();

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
                    // No space separates the tag from the text, so a caller named load logs
                    // loadresponse > : followed by the body.
                    KLog.d(method + "response > : " + response);
                    Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                    T baseResponse = new Gson().fromJson(response, clazz);
                    // Success requires "200"; other codes forward the server msg.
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
     * Checks for an app update. appId and deviceType are both the fixed string "1", packed with
     * the three device values into the data JSON; there are no separate form fields.
     */
    @Override
    public <T extends BaseResponse> void getUpdate(final OnHttpListener<T> listener) {
        // APP_CHECK_UPDATE 检查更新
        String url = C.getBaseUrl() + C.APP_CHECK_UPDATE;
        // As in getMoneyDetail, frame 1 is the caller, so the log lines are tagged with the
        // caller's method name.
        String method = new Throwable().getStackTrace()[1].getMethodName();
        String data = HttpJsonParamUtil.getInstance()
                .addParam("appId", "1")
                .addParam("deviceType", "1")
                .addParam("type", DeviceUtil.getDeviceType()) // 设备类型
                .addParam("version", DeviceUtil.getSystemVersion()) // 设备版本号
                .addParam("czly", DeviceUtil.getLoginType()) // 来源
                .getJsonParam();
        KLog.d(method + " data > : " + data);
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
                    // Only "200" is success. The caller reads the update details from the parsed
                    // object.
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
     * Fetches a person's face record by personId, sent only inside the data JSON.
     */
    @Override
    public <T extends BaseResponse> void queryFacePersonById(String personId, final OnHttpListener<T> listener) {
        // APP_USER_PHOTO_FACE 查询人员人脸信息
        String url = C.getBaseUrl() + C.APP_USER_PHOTO_FACE;
        // Frame 1 of the stack trace names the caller, and that name tags both log lines.
        String method = new Throwable().getStackTrace()[1].getMethodName();
        String data = HttpJsonParamUtil.getInstance()
                .addParam("personId", personId)
                .getJsonParam();

        KLog.d(method + " data > : " + data);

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
                    // The null check comes first, so getCode() is never called on a null result.
                    // After it, "200" leads to onSuccess, "300" to noData, and any other code to
                    // onError with the server msg.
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


    @Override
    @Deprecated
    public <T extends BaseResponse> void uploadFace(String uuid, String username, List<File> files,
                                                    String facePic, final OnHttpListener<T> listener) {
        final String url = C.getBaseUrl() + C.APP_UPLOAD_PHOTO_FACE;

        //通过addFile();添加文件
        PostFormBuilder formBuilder = OkHttpUtils.post();
        // k counts files across both loops. str has one element, so the inner loop runs once per
        // file and k always equals i. Three files give the fields file[0][0], file[1][0] and
        // file[2][0], each carrying the file's own name. An empty list adds no file parts.
        int k = 0;
        for (int i = 0; i < files.size(); i++) {
            String[] str = new String[]{"0"};
            for (int j = 0; j < str.length; j++, k++) {
                formBuilder.addFile("file[" + (k) + "][0]", files.get(i).getName(), files.get(i));
            }
        }

        // The window starts now in the device's default time zone and ends one calendar year
        // later. Both ends are formatted yyyy-MM-dd, so only the date is sent, not the time.
        Calendar c = Calendar.getInstance();
        Date currentTime = new Date(System.currentTimeMillis());
        c.setTime(currentTime);
        c.add(Calendar.YEAR, 1);
        Date currentTimeNext = c.getTime();
        String currentStr = TimeUtil.dateToString(currentTime, "yyyy-MM-dd");
        String currentStrNext = TimeUtil.dateToString(currentTimeNext, "yyyy-MM-dd");
        // The builder collected the files first and gets its URL only here, before build(); the
        // text fields go along with the files in the same form.
        formBuilder.url(url).addParams("uuid", uuid).addParams("username", username).addParams("facePic", facePic)
                .addParams("startTime", currentStr).addParams("endTime", currentStrNext).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        KLog.d("uploadFace response > : " + response);
                        if (!StringUtils.isEmpty(response)) {
                            Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                            T info = new Gson().fromJson(response, clazz);
                            // Only "200" confirms the upload; a null parse reports 暂无数据.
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

    /**
     * Fetches the list of common questions. data is the literal "{}", an empty JSON object, so the
     * request filters nothing.
     */
    @Override
    public <T extends BaseResponse> void queryQueManW(final OnHttpListener<T> listener) {
        final String url = C.getBaseUrl() + C.APP_COMMON_QUESTIONS;
        // Frame 1 names the caller, which tags the log lines inside the callback as well.
        final String method = new Throwable().getStackTrace()[1].getMethodName();
        KLog.d(method + " url > : " + url);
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
                            // Code "200" leads to onSuccess and "300" to noData with the parsed
                            // object. Any other code, or a null parse, goes to onError.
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

    /**
     * Fetches the details of one common question. Its data string comes from HttpParamUtil rather
     * than HttpJsonParamUtil, and both are read through getJsonParam().
     */
    @Override
    public <T extends BaseResponse> void queryQueManDtlW(String qmId, final OnHttpListener<T> listener) {
        final String url = C.getBaseUrl() + C.APP_COMMON_QUESTION_DETAIL;
        final String method = new Throwable().getStackTrace()[1].getMethodName();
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
                            // The same three-way split as the question list: "200" success, "300"
                            // noData, anything else onError.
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

    /**
     * Posts usId and messageType, built with HttpParamUtil, to APP_COMMON_QUESTION_CATEGORIES.
     */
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
                            // As in getMoneyDetail, no space separates the caller's name from the
                            // word response in this log line.
                            KLog.d(method + "response > : " + response);
                            Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                            T info = new Gson().fromJson(response, clazz);
                            // "200" leads to onSuccess, "300" to noData, and other codes or a null
                            // parse to onError.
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

    /**
     * Submits a question or feedback item with eight fields: the question id and name, the user id
     * and name, housingId, the contact phone, messageType and messageContent.
     */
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
                            // The reply follows the same split as the question queries: "200",
                            // then "300" as noData, then onError.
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

    /**
     * Uploads photos for a submitted question under uuid. Files are named the same way as in
     * uploadFace, file[i][0] for the file at index i.
     */
    @Override
    public <T extends BaseResponse> void upLoadQuestionPhoto(String uuid, List<File> files, final OnHttpListener<T> listener) {
        final String url = C.getBaseUrl() + C.APP_SUBMIT_QUESTION_UPLOAD_PHOTO;

        PostFormBuilder formBuilder = OkHttpUtils.post();
        int k = 0;
        // The inner loop runs exactly once per file because str has one element, so k matches i.
        // An empty list sends only the uuid field.
        for (int i = 0; i < files.size(); i++) {
            String[] str = new String[]{"0"};
            for (int j = 0; j < str.length; j++, k++) {
                formBuilder.addFile("file[" + (k) + "][0]", files.get(i).getName(), files.get(i));
            }
        }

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
                            // Only "200" confirms the upload. There is no log line in this
                            // callback.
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

    /**
     * Requests a verification code for telephone. The request carries two JSON form fields: data,
     * which holds qTelephone, and authCondition, which holds apiKey, timeStamp and token.
     */
    @Override
    public <T extends BaseResponse> void sendIdentifyCode(String telephone, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_SEND_VERICODE;
        // The timestamp is the current epoch time in milliseconds as decimal text. The same string
        // goes into both the hash and authCondition, so the two must not be generated separately.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        // token is the MD5 of three strings joined with nothing between them: the apiKey literal,
        // then the timestamp, then the APP_SEND_VERICODE path constant. Changing any part, or
        // their order, changes the hash.
        String tokenStr = MD5Util.getMd5Str("YOUR_API_KEY" + timeStamp + C.APP_SEND_VERICODE);
        String dataForm = HttpJsonParamUtil.getInstance()
                .addParam("qTelephone", telephone)
                .getJsonParam();
        // The apiKey literal here must be the same text that was hashed on the line above it.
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
                            // "200" means the code was sent, "300" goes to noData, and anything
                            // else goes to onError.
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

    /**
     * Changes the account's phone number by posting uuid, telephone and smsCode in the data JSON.
     */
    @Override
    public <T extends BaseResponse> void updateUserInfoById(String uuid, String telephone, String smsCode, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_USER_CHANGE_PHONE;
        String data = HttpJsonParamUtil.getInstance()
                .addParam("uuid", uuid)
                .addParam("telephone", telephone)
                .addParam("smsCode", smsCode)
                .getJsonParam();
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
                            // Only "200" confirms the change; the server msg for other codes
                            // reaches onError.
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

    /**
     * Fetches a user's bound information by userId, with data built by HttpParamUtil.
     */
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
                    // A null parse gives 暂无数据, and any code other than "200" forwards the server
                    // msg.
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

    /**
     * Lists service products for housingId, posting to the path in
     * C.queryAllSerProductByHousingId.
     */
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
                    // Only "200" is success; there is no noData branch.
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

    /**
     * Fetches one service product by serId, posting to the path in C.querySerProductById.
     */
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
                    // Success needs "200"; every other outcome goes to onError.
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

    /**
     * Fetches a page of red packets received by reciverId. curPage and itemsPerPage are ints
     * passed directly to addParam, so they need no string parsing and cannot throw
     * NumberFormatException.
     */
    @Override
    public <T extends BaseResponse> void queryPersonRedPackets(int curPage, int itemsPerPage, String reciverId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_USER_REDPACKS;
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
                    // Only "200" is success.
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

    /**
     * Fetches the details of one red packet by totleId, sent with HttpParamUtil.
     */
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
                    // "200", "201" and "202" all reach onSuccess, so the caller reads getCode() to
                    // tell which case it has. Any other code goes to onError.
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

    /**
     * Fetches key-authorization messages for authorizerId in housingId.
     */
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
                        // Logged before the empty check, so an empty reply still appears in the
                        // log.
                        KLog.d("APP_AUTH_KEY_MESSAGES" + " response >" + response);
                        if (!StringUtils.isEmpty(response)) {
                            Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                            T info = new Gson().fromJson(response, clazz);
                            // On anything but "200" the message is always the fixed 暂无门卡申请 (no
                            // door card applications), even when the server sent its own msg or
                            // the parse gave null.
                            if (info != null && "200".equals(info.getCode())) {
                                listener.onSuccess(info);
                            } else {
                                listener.onError("暂无门卡申请");
                            }
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * Newer form of the key-authorization query. It sends housingId and userId both inside data
     * and as separate form fields.
     */
    @Override
    public <T extends BaseResponse> void getKeysAuths(String housingId, String userId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_AUTH_KEY_MESSAGES_NEW;
        String data = HttpJsonParamUtil.getInstance()
                .addParam("housingId", housingId)
                .addParam("userId", userId)
                .getJsonParam();
        KLog.d("APP_AUTH_KEY_MESSAGES_NEW data >" + data);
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
                        KLog.d("APP_AUTH_KEY_MESSAGES_NEW response >" + response);
                        if (!StringUtils.isEmpty(response)) {
                            Class<T> clazz = GenericUtil.getResolvedType(listener, 0);
                            T info = new Gson().fromJson(response, clazz);
                            // As in queryDoorKeysAuthInfoById, every non-success outcome reports
                            // the fixed 暂无门卡申请 and never the server's msg.
                            if (info != null && "200".equals(info.getCode())) {
                                listener.onSuccess(info);
                            } else {
                                listener.onError("暂无门卡申请");
                            }
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * Fetches mall goods for the home page, keyed by yysId, posting to C.queryProductByPagingYDD.
     */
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
                            // Only "200" is success; other codes forward the server msg.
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



    /**
     * Refreshes a person's elevator cards. wssxID is sent under the key housingId, together with
     * personId.
     */
    @Override
    public <T extends BaseResponse> void freshEleCard(String personId, String wssxID, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_REFRESH_ELEVATOR_KEYS;
        String jsonParam = HttpJsonParamUtil.getInstance().addParam("personId", personId).addParam("housingId", wssxID).getJsonParam();
        KLog.d("APP_REFRESH_ELEVATOR_KEYS data:" + jsonParam);

        OkHttpUtils.post().url(url).addParams("data", jsonParam).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_REFRESH_ELEVATOR_KEYS response:" + response);
                    Class<T> resolvedType = GenericUtil.getResolvedType(listener, 0);
                    T bean = new Gson().fromJson(response, resolvedType);
                    // A null parse or any code other than "200" goes to onError; only "200" goes
                    // to onSuccess.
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

    /**
     * Lists a person's elevator cards in a community, with wssxID sent as housingId.
     */
    @Override
    public <T extends BaseResponse> void queryEleCard(String personId, String wssxID, String type, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_USER_ELEVATOR_KEYS;
        PostFormBuilder builder = OkHttpUtils.post().url(url);

        String jsonData;
        // When StringUtils.isEmpty(type) is true, remark is left out entirely instead of being
        // sent empty; otherwise type is sent under the key remark.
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
                    // Success needs "200"; a null parse gives the no-data fallback.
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

    /**
     * Sets or clears the default elevator card. eleDeviceId goes out as electricCardId and
     * isDefault as remark, next to personId.
     */
    @Override
    public <T extends BaseResponse> void modifyEleCard(String personId, String eleDeviceId, String isDefault, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_SET_DEFAULT_ELEVATOR_KEY;
        PostFormBuilder builder = OkHttpUtils.post().url(url);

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
                    // Only "200" confirms the change.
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

    /**
     * Fetches the floors a person may reach. eleDeviceId is sent as electricControlId and unitNo
     * as unitId.
     */
    @Override
    public <T extends BaseResponse> void queryAuthorityFloor(String eleDeviceId, String unitNo, String personId, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_ELEVATOR_AUTHED_FLOORS;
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
                    // A null parse or any code other than "200" leads to onError.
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

    /**
     * Calls an elevator remotely from fromFloor to targetFloor. targetFloor is sent as toFloor,
     * eleDeviceId as electricControlId and callPersonName as name.
     */
    @Override
    public <T extends BaseResponse> void callElectric(String fromFloor, String targetFloor, String eleDeviceId, String unitId, String personId, String callPersonName, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_REMOTE_CALL_ELEVATOR;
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
                    // Only "200" counts as a successful call; the server msg explains other codes.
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

    /**
     * Fetches elevator call records for a caller in a unit, filtered by type, with eleDeviceId
     * sent as electricControlId.
     */
    @Override
    public <T extends BaseResponse> void queryCallRecord(String eleDeviceId, String callPersonId, String unitId, String type, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_ELEVATOR_CALL_RECORD;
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
                    // Success needs "200"; other codes forward the server msg.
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

    /**
     * Removes the elevator call records that match the control id, caller and unit. It takes no
     * type filter, unlike queryCallRecord.
     */
    @Override
    public <T extends BaseResponse> void removeCallRecord(String eleDeviceId, String callPersonId, String unitId, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_REMOVE_ELEVATOR_CALL_RECORD;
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
                    // Only "200" confirms the removal.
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

    /**
     * Fetches the details of one elevator controller, sent as electricControlId.
     */
    @Override
    public <T extends BaseResponse> void queryElectricByCondition(String eleDeviceId, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_ELEVATOR_KEY_DETAIL;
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
                    // A null parse or any code other than "200" goes to onError.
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

    /**
     * Adds an elevator call record. The argument names differ from the keys: wssxId becomes
     * housingId, wssxMc housingName, louDong period, unit building, eleDeviceId unitId and
     * deviceName unitName. The remaining arguments keep their own names.
     */
    @Override
    public <T extends BaseResponse> void insertRecord(String wssxId, String wssxMc, String louDong, String unit, String eleDeviceId,
                                                      String deviceName, String electricNumber, String callPersonId, String callPersonName,
                                                      String callTime, String electricStartFloor, String electricEndFloor, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_ADD_ELEVATOR_CALL_RECORD;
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
                    // Only "200" confirms the record was stored.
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

    /**
     * Maps an actual floor to the controller's floor. It sends electricControlId, actualFloor,
     * housingId (from wssxID) and unit.
     */
    @Override
    public <T extends BaseResponse> void eleFloorCast(String eleDeviceId, String actualFloor, String wssxID, String unit, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_FLOOR_CAST_TO_ACTUAL;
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
                    // Success needs "200".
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

    /**
     * Fetches a page of home-menu entries. isShow is fixed to "Y", and curPage and itemsPerPage
     * become integers through Integer.valueOf, so a null or non-numeric string throws
     * NumberFormatException before the request is sent.
     */
    @Override
    public <T extends BaseResponse> void queryCmuAppMenuByPagingYDD(String curPage, String itemsPerPage, String wssxId, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_INDEX_MENU;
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
                    // Only "200" is success; there is no special case for "300" here.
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

    /**
     * Fetches the full "more" menu for a community, with wssxId sent as housingId and no paging.
     */
    @Override
    public <T extends BaseResponse> void queryCmuAppMenuMore(String wssxId, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_INDEX_MENU_MORE;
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
                    // A null parse or any code other than "200" goes to onError.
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

    /**
     * Lists a person's door keys in a community with isCommon set to "0". queryCommonDoorkeys
     * calls the same endpoint with "1", and that flag is the only difference in the request.
     */
    @Override
    public <T extends BaseResponse> void queryDoorkeys(String wssxId, String personId, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_USER_KEYS_IN_COMMUNITY;
        KLog.d("APP_USER_KEYS_IN_COMMUNITY url > " + url);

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
                    // Only "200" is success.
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

    /**
     * Lists the person's common-use door keys: same endpoint and fields as queryDoorkeys, but
     * isCommon is "1".
     */
    @Override
    public <T extends BaseResponse> void queryCommonDoorkeys(String wssxId, String personId, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_USER_KEYS_IN_COMMUNITY;
        KLog.d("APP_USER_KEYS_IN_COMMUNITY COMMON url > " + url);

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
                    // Success needs "200"; other outcomes go to onError.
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

    /**
     * Syncs door keys by sending the whole SyncDoorKeysBean, serialized by Gson, as the data
     * field.
     */
    @Override
    public <T extends BaseResponse> void syncDoorKeys(SyncDoorKeysBean syncDoorKeysBeanBean, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_SYNC_KEYS;
        // Gson serializes the bean as its declared class and, by default, leaves out fields that
        // are null, so unset fields do not appear in data at all.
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
                        // Only "200" confirms the sync; a null parse gives 暂无数据.
                        if (bean == null || !"200".equals(bean.getCode())) {
                            listener.onError(bean == null ? "暂无数据" : bean.getMsg());
                        } else {
                            listener.onSuccess(bean);
                        }
                    } else {
                        listener.onFailure();
                    }

                } else {
                    listener.onFailure();
                }
            }
        });
    }

    // HTTP request methods for door keys, house details, house phone, payments and repair records.
    // Each method builds its JSON payload, posts it, and passes the parsed response or failure to the listener.
    @Override
    public <T extends BaseResponse> void delDoorKey(String uuid, final OnHttpListener<T> listener){
        // Deletes an unused door key by uuid, posting to APP_DELETE_UNUSE_DOORKEY.
        String url = C.getBaseUrl()+C.APP_DELETE_UNUSE_DOORKEY;
        String data = HttpJsonParamUtil.getInstance().addParam("uuid", uuid).getJsonParam();
        KLog.d("APP_DELETE_UNUSE_DOORKEY data:"+data);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if(!StringUtils.isEmpty(response)) {
                            KLog.d("APP_DELETE_UNUSE_DOORKEY response > ",response);
                            // The raw Class is handed to Gson, which builds an instance of the
                            // resolved type; the (T) cast that follows is unchecked and does
                            // nothing at run time.
                            Class clazz = GenericUtil.getResolvedType(listener, 0);
                            T t = (T) new Gson().fromJson(response, clazz);
                            // Only "200" confirms the deletion.
                            if(t!=null && "200".equals(t.getCode())){
                                listener.onSuccess(t);
                            }else{
                                listener.onError((t==null)?"暂无数据":t.getMsg());
                            }
                        }else {
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * Lists a house's door keys as seen by the owner, filtered by facilitiesType, along with
     * housingId and houseId.
     */
    @Override
    public <T extends BaseResponse> void queryDoorKeysByIsOwner(String housingId, String houseId, String facilitiesType, final OnHttpListener<T> listener){
        String url = C.getBaseUrl()+ C.APP_HOUSE_OWNER_KEYS;
        String data = HttpJsonParamUtil.getInstance().addParam("housingId", housingId).addParam("houseId", houseId).addParam("facilitiesType", facilitiesType).getJsonParam();
        KLog.d("APP_HOUSE_OWNER_KEYS data:"+data);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if(!StringUtils.isEmpty(response)) {
                            KLog.d("APP_HOUSE_OWNER_KEYS response > ",response);
                            Class clazz = GenericUtil.getResolvedType(listener, 0);
                            T t = (T) new Gson().fromJson(response, clazz);
                            // Success needs "200".
                            if(t!=null && "200".equals(t.getCode())){
                                listener.onSuccess(t);
                            }else{
                                listener.onError((t==null)?"暂无数据":t.getMsg());
                            }
                        }else {
                            listener.onFailure();
                        }
                    }
                });
    }


    /**
     * Submits a door-key application with ten values: uuid, personId, houseId, status, username,
     * isOwner, housingId, periods, building and unit, all packed into data. The argument order
     * must match exactly, because every argument is a String.
     */
    @Override
    public <T extends BaseResponse> void sQDoorKeys( String uuid, String personId, String houseId, String status, String username, String isOwner, String housingId, String periods, String building,String unit, final OnHttpListener<T> listener){
        String url = C.getBaseUrl()+ C.APP_AUTH_KEY_APPLIES;
        String data = HttpJsonParamUtil.getInstance().addParam("uuid",uuid).addParam("personId",personId).addParam("houseId",houseId).addParam("status",status).addParam("username",username).addParam("isOwner",isOwner).addParam("housingId", housingId).addParam("periods", periods).addParam("building", building).addParam("unit", unit).getJsonParam();
        KLog.d("APP_AUTH_KEY_APPLIES data:"+data);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if(!StringUtils.isEmpty(response)) {
                            KLog.d("APP_AUTH_KEY_APPLIES response > ",response);
                            Class clazz = GenericUtil.getResolvedType(listener, 0);
                            T t = (T) new Gson().fromJson(response, clazz);
                            // Only "200" confirms the application.
                            if(t!=null && "200".equals(t.getCode())){
                                listener.onSuccess(t);
                            }else{
                                listener.onError((t==null)?"暂无数据":t.getMsg());
                            }
                        }else {
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * Approves or rejects a key application by status. applyUserId, houseId and status go both
     * inside data and as separate form fields.
     */
    @Override
    public <T extends BaseResponse> void authKey(String applyUserId, String houseId, String status, final OnHttpListener<T> listener){
        String url = C.getBaseUrl()+ C.APP_AUTH_KEY;
        String data = HttpJsonParamUtil.getInstance().addParam("applyUserId",applyUserId).addParam("houseId",houseId).addParam("status",status).getJsonParam();
        KLog.d("APP_AUTH_KEY data:"+data);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("data", data)
                .addParams("applyUserId",applyUserId)
                .addParams("houseId",houseId)
                .addParams("status",status)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if(!StringUtils.isEmpty(response)) {
                            KLog.d("APP_AUTH_KEY response > ",response);
                            Class clazz = GenericUtil.getResolvedType(listener, 0);
                            T t = (T) new Gson().fromJson(response, clazz);
                            // A null parse or any code other than "200" goes to onError.
                            if(t!=null && "200".equals(t.getCode())){
                                listener.onSuccess(t);
                            }else{
                                listener.onError((t==null)?"暂无数据":t.getMsg());
                            }
                        }else {
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * Pins or unpins a key by uuid with isTop, posting to SET_TOP_KEY.
     */
    @Override
    public <T extends BaseResponse> void modifyIsTopWx(String uuid, String isTop, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl()+ C.SET_TOP_KEY;
        String data = HttpJsonParamUtil.getInstance().addParam("uuid", uuid).addParam("isTop", isTop).getJsonParam();
        KLog.d("SET_TOP_KEY data:" + data);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if(!StringUtils.isEmpty(response)) {
                            KLog.d("SET_TOP_KEY response > ", response);
                            Class clazz = GenericUtil.getResolvedType(listener, 0);
                            T t = (T) new Gson().fromJson(response, clazz);
                            // Only "200" confirms the change.
                            if(t!=null && "200".equals(t.getCode())){
                                listener.onSuccess(t);
                            }else{
                                listener.onError((t==null)?"暂无数据":t.getMsg());
                            }
                        }else {
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * Marks a key as common or not by uuid with isCommon, posting to SET_COMMON_KEY.
     */
    @Override
    public <T extends BaseResponse> void modifyDoorKeys(String uuid, String isCommon, final OnHttpListener<T> listener){
        String url = C.getBaseUrl()+ C.SET_COMMON_KEY;
        String data = HttpJsonParamUtil.getInstance().addParam("uuid", uuid).addParam("isCommon", isCommon).getJsonParam();
        KLog.d("SET_COMMON_KEY data : "+data);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if(!StringUtils.isEmpty(response)) {
                            KLog.d("SET_COMMON_KEY response : "+ response);
                            Class clazz = GenericUtil.getResolvedType(listener, 0);
                            T t = (T) new Gson().fromJson(response, clazz);
                            // Success needs "200".
                            if(t!=null && "200".equals(t.getCode())){
                                listener.onSuccess(t);
                            }else{
                                listener.onError((t==null)?"暂无数据":t.getMsg());
                            }
                        }else {
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * Fetches a page of door-opening records for personId and houseId. curPage and itemsPerPage
     * are parsed with Integer.valueOf, so they must be decimal integer strings or this line throws
     * before the request is sent.
     */
    @Override
    public <T extends BaseResponse> void queryOpenInfoByPaging(String personId, String curPage, String itemsPerPage, String houseId, final OnHttpListener<T> listener){
        String url = C.getBaseUrl()+ C.APP_OPENDOOR_RECORDS;
        String data = HttpJsonParamUtil.getInstance()
                .addParam("curPage",Integer.valueOf(curPage)).addParam("personId",personId)
                .addParam("itemsPerPage",Integer.valueOf(itemsPerPage)).addParam("houseId", houseId)
                .getJsonParam();
        KLog.d("APP_OPENDOOR_RECORDS data:"+data);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if(!StringUtils.isEmpty(response)) {
                            KLog.d("APP_OPENDOOR_RECORDS response : "+ response);
                            Class clazz = GenericUtil.getResolvedType(listener, 0);
                            T t = (T) new com.google.gson.Gson().fromJson(response, clazz);
                            // Only "200" is success.
                            if(t!=null && "200".equals(t.getCode())){
                                listener.onSuccess(t);
                            }else{
                                listener.onError((t==null)?"暂无数据":t.getMsg());
                            }
                        }else {
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * 获取开门记录
     * @param personId personId
     * @param houseId houseId
     * @param curPage curPage
     * @param itemsPerPage itemsPerPage
     * @param listener listener
     * @param <T> response
     */
    @Override
    public <T extends BaseResponse> void getDoorRecord(String personId, String houseId, String curPage, String itemsPerPage, final OnHttpListener<T> listener){
        // Sends the same four values as queryOpenInfoByPaging but to APP_OPENDOOR_RECORDS_NEW. The
        // page values are parsed with Integer.valueOf, so a null or non-numeric string throws
        // here.
        String url = C.getBaseUrl()+ C.APP_OPENDOOR_RECORDS_NEW;
        String data = HttpJsonParamUtil.getInstance()
                .addParam("personId",personId).addParam("houseId", houseId)
                .addParam("curPage",Integer.valueOf(curPage)).addParam("itemsPerPage",Integer.valueOf(itemsPerPage))
                .getJsonParam();
        KLog.d("APP_OPENDOOR_RECORDS_NEW data:"+data);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if(!StringUtils.isEmpty(response)) {
                            KLog.d("APP_OPENDOOR_RECORDS_NEW response : "+ response);
                            Class clazz = GenericUtil.getResolvedType(listener, 0);
                            T t = (T) new Gson().fromJson(response, clazz);
                            // A null parse or any code other than "200" leads to onError.
                            if(t!=null && "200".equals(t.getCode())){
                                listener.onSuccess(t);
                            }else{
                                listener.onError((t==null)?"暂无数据":t.getMsg());
                            }
                        }else {
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * 查询房屋详情
     * @param houseId houseId
     * @param listener listener
     * @param <T> response
     */
    @Override
    public <T extends BaseResponse> void queryHouseByHouseId(String houseId, final OnHttpListener<T> listener){
        // Sends houseId alone in data to APP_HOUSE_DETAIL.
        String url = C.getBaseUrl()+ C.APP_HOUSE_DETAIL;
        String data = HttpJsonParamUtil.getInstance()
                .addParam("houseId",houseId)
                .getJsonParam();
        KLog.d("APP_HOUSE_DETAIL data:"+data);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if(!StringUtils.isEmpty(response)) {
                            KLog.d("APP_HOUSE_DETAIL response : "+ response);
                            Class clazz = GenericUtil.getResolvedType(listener, 0);
                            T t = (T) new com.google.gson.Gson().fromJson(response, clazz);
                            // Only "200" is success.
                            if(t!=null && "200".equals(t.getCode())){
                                listener.onSuccess(t);
                            }else{
                                listener.onError((t==null)?"暂无数据":t.getMsg());
                            }
                        }else {
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * 设置户主电话
     * @param attr4 attr4
     * @param houseId houseId
     * @param listener listener
     * @param <T> response
     */
    @Override
    public <T extends BaseResponse> void setHousePhone(String attr4, String houseId, final OnHttpListener<T> listener) {
        // Sets the householder's phone for a house. The phone number is sent under the key attr4,
        // as the parameter is named.
        String url = C.getBaseUrl()+ C.APP_USER_SET_HOUSEPHONE;
        String data = HttpJsonParamUtil.getInstance()
                .addParam("attr4",attr4).addParam("houseId",houseId)
                .getJsonParam();
        KLog.d("APP_USER_SET_HOUSEPHONE data:"+data);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if(!StringUtils.isEmpty(response)) {
                            KLog.d("APP_USER_SET_HOUSEPHONE response : "+ response);
                            Class clazz = GenericUtil.getResolvedType(listener, 0);
                            T t = (T) new com.google.gson.Gson().fromJson(response, clazz);
                            // Only "200" confirms the update.
                            if(t!=null && "200".equals(t.getCode())){
                                listener.onSuccess(t);
                            }else{
                                listener.onError((t==null)?"暂无数据":t.getMsg());
                            }
                        }else {
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * Fetches the property-payment order for a house, identified by housingId, periods, building,
     * unit and floorHouse. The builder gets its URL first and its data field afterwards.
     */
    @Override
    public <T extends BaseResponse> void paymentOrder(String housingId, String periods, String building,String unit,String floorHouse, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl()+ C.APP_PROPERTY_PAYMENT_ORDER;
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        String data = HttpJsonParamUtil.getInstance().addParam("housingId", housingId).addParam("periods", periods).addParam("building",building).addParam("unit",unit).addParam("floorHouse",floorHouse).getJsonParam();
        KLog.d("APP_PROPERTY_PAYMENT_ORDER data:"+data);
        builder.addParams("data", data);
        builder.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if(!StringUtils.isEmpty(response)) {
                            KLog.d("APP_PROPERTY_PAYMENT_ORDER response : "+ response);
                            Class clazz = GenericUtil.getResolvedType(listener, 0);
                            T t = (T) new Gson().fromJson(response, clazz);
                            // Success needs "200".
                            if(t!=null && "200".equals(t.getCode())){
                                listener.onSuccess(t);
                            }else{
                                listener.onError((t==null)?"暂无数据":t.getMsg());
                            }
                        }else {
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * Submits a repair request by sending the whole AddRevisionsBean, serialized by Gson, as data;
     * fields that are null are left out by Gson's default settings.
     */
    @Override
    public <T extends BaseResponse> void addRevisionList(AddRevisionsBean bean, final OnHttpListener<T> listener) {
        String url= C.getBaseUrl()+C.APP_PROPERTY_REPAIR_APPLY;
        String data = new Gson().toJson(bean,AddRevisionsBean.class);
        KLog.d("APP_PROPERTY_REPAIR_APPLY data:"+data);
        OkHttpUtils.post().url(url).addParams("data",data)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if(!StringUtils.isEmpty(response)) {
                            KLog.d("APP_PROPERTY_PAYMENT_ORDER response : "+ response);
                            Class clazz = GenericUtil.getResolvedType(listener, 0);
                            T t = (T) new Gson().fromJson(response, clazz);
                            // Only "200" confirms the request was accepted.
                            if(t!=null && "200".equals(t.getCode())){
                                listener.onSuccess(t);
                            }else{
                                listener.onError((t==null)?"暂无数据":t.getMsg());
                            }
                        }else {
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * Uploads photos for the repair request revisionId. File i is sent as file[i][0], the same
     * naming as uploadFace, but built from the index directly.
     */
    @Override
    public <T extends BaseResponse> void upLoadRepairPhoto(String revisionId, List<File> mFiles, final OnHttpListener<T> listener) {
        String url= C.getBaseUrl()+C.APP_PROPERTY_REPAIR_UPLOAD_PHOTO;
        PostFormBuilder builder= OkHttpUtils.post();
        for (int i = 0; i < mFiles.size(); i++) {
            builder.addFile("file["+i+"][0]", mFiles.get(i).getName(), mFiles.get(i));
        }
        builder.url(url)
                .addParams("revisionId",revisionId)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if(!StringUtils.isEmpty(response)) {
                            KLog.d("APP_PROPERTY_REPAIR_UPLOAD_PHOTO response : "+ response);
                            Class clazz = GenericUtil.getResolvedType(listener, 0);
                            T t = (T) new Gson().fromJson(response, clazz);
                            // Success needs "200"; an empty file list still sends the revisionId
                            // field.
                            if(t!=null && "200".equals(t.getCode())){
                                listener.onSuccess(t);
                            }else{
                                listener.onError((t==null)?"暂无数据":t.getMsg());
                            }
                        }else {
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * Lists repair requests for a person in a community, with an optional handleType filter chosen
     * below.
     */
    @Override
    public <T extends BaseResponse> void queryRevisionListByPaging(String personId, String housingId, String handleType, final OnHttpListener<T> listener){
        String url= C.getBaseUrl()+C.APP_PROPERTY_REPAIR_RECORDS;
        PostFormBuilder builder= OkHttpUtils.post().url(url);
        String data;
        // handleType "0" means no filter by handling state
        if (handleType.equals("0")) {
            data = HttpJsonParamUtil.getInstance()
                    .addParam("personId",personId).addParam("housingId",housingId)
                    .getJsonParam();
        } else {
            // Any other value, including an empty string, adds handleType to the data. A null
            // handleType throws NullPointerException at the equals call above, before anything is
            // sent.
            data = HttpJsonParamUtil.getInstance()
                    .addParam("personId",personId).addParam("housingId",housingId).addParam("handleType",handleType)
                    .getJsonParam();
        }
        builder.addParams("data", data);
        KLog.d("queryRevision data:"+data);
        builder.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if(!StringUtils.isEmpty(response)) {
                            KLog.d("queryRevision response : "+ response);
                            Class clazz = GenericUtil.getResolvedType(listener, 0);
                            T t = (T) new com.google.gson.Gson().fromJson(response, clazz);
                            // Only "200" is success.
                            if(t!=null && "200".equals(t.getCode())){
                                listener.onSuccess(t);
                            }else{
                                listener.onError((t==null)?"暂无数据":t.getMsg());
                            }
                        }else {
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * Fetches one repair request by revisionId. Its log lines use the same queryRevision tag as
     * the list call.
     */
    @Override
    public <T extends BaseResponse> void queryRevisionDetailByID(String revisionId, final OnHttpListener<T> listener){
        String url= C.getBaseUrl()+C.APP_PROPERTY_REPAIR_DETAIL;
        PostFormBuilder builder= OkHttpUtils.post().url(url);
        String data = HttpJsonParamUtil.getInstance().addParam("revisionId",revisionId).getJsonParam();
        KLog.d("queryRevision data:"+data);
        builder.addParams("data", data);
        builder.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if(!StringUtils.isEmpty(response)) {
                            KLog.d("queryRevision response : "+ response);
                            Class clazz = GenericUtil.getResolvedType(listener, 0);
                            T t = (T) new com.google.gson.Gson().fromJson(response, clazz);
                            // A null parse or any code other than "200" goes to onError.
                            if(t!=null && "200".equals(t.getCode())){
                                listener.onSuccess(t);
                            }else{
                                listener.onError((t==null)?"暂无数据":t.getMsg());
                            }
                        }else {
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * Cancels a repair request by revisionId.
     */
    @Override
    public <T extends BaseResponse> void cancelRevisionListByID(String revisionId, final OnHttpListener<T> listener){
        String url= C.getBaseUrl()+C.APP_PROPERTY_REPAIR_CANCEL;
        PostFormBuilder builder= OkHttpUtils.post().url(url);
        String data = HttpJsonParamUtil.getInstance().addParam("revisionId",revisionId).getJsonParam();
        KLog.d("cancelRevision data:"+data);
        builder.addParams("data", data);
        builder.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if(!StringUtils.isEmpty(response)) {
                            KLog.d("cancelRevision response:"+ response);
                            Class clazz = GenericUtil.getResolvedType(listener, 0);
                            T t = (T) new com.google.gson.Gson().fromJson(response, clazz);
                            // Only "200" confirms the cancellation.
                            if(t!=null && "200".equals(t.getCode())){
                                listener.onSuccess(t);
                            }else{
                                listener.onError((t==null)?"暂无数据":t.getMsg());
                            }
                        }else {
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * Fetches the staff member assigned to repair request revisionId.
     */
    @Override
    public <T extends BaseResponse> void queryAttendantByRevisionId(String revisionId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_REPAIRERGET_ATTENDANT;
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        String data = HttpJsonParamUtil.getInstance()
                .addParam("revisionId", revisionId)
                .getJsonParam();
        KLog.d("queryAttendant data:" + data);
        postFormBuilder.addParams("data",data);
        postFormBuilder.build().execute
                (new StringCallback() {
                     @Override
                     public void onError(Call call, Exception e) {
                         listener.onFailure();
                     }

                     @Override
                     public void onResponse(String response) {
                         if(!StringUtils.isEmpty(response)){
                             KLog.d("queryAttendant response:" + response);

                             Class type = GenericUtil.getResolvedType(listener, 0);
                             T baseResponse = (T) new Gson().fromJson(response, type);

                             // Success needs "200"; a null parse gives 暂无数据.
                             if(baseResponse != null && "200".equals(baseResponse.getCode())){
                                 listener.onSuccess(baseResponse);
                             }else{
                                 listener.onError(baseResponse == null ? "暂无数据" : baseResponse.getMsg());
                             }
                         }else{
                             listener.onFailure();
                         }
                     }
                 }
                );
    }
    /**
     * Submits a rating for a finished repair: feedback, grade, mass, remark, repairId and uuid,
     * all as strings inside data.
     */
    @Override
    public <T extends BaseResponse> void addEvaluation(String feedback, String grade, String mass, String remark, String repairId, String uuid, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_REPAIR_COMMENT;
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        String data = HttpJsonParamUtil.getInstance().addParam("feedback", feedback)
                .addParam("grade", grade)
                .addParam("mass", mass)
                .addParam("remark", remark)
                .addParam("repairId", repairId)
                .addParam("uuid", uuid)
                .getJsonParam();
        KLog.d("APP_PROPERTY_REPAIR_COMMENT data:" + data);
        postFormBuilder.addParams("data",data);
        postFormBuilder.build().execute
                (new StringCallback() {
                     @Override
                     public void onError(Call call, Exception e) {
                         listener.onFailure();
                     }

                     @Override
                     public void onResponse(String response) {
                         if(!StringUtils.isEmpty(response)){
                             KLog.d("APP_PROPERTY_REPAIR_COMMENT response:" + response);

                             Class type = GenericUtil.getResolvedType(listener, 0);
                             T baseResponse = (T) new Gson().fromJson(response, type);

                             // Only "200" confirms the rating.
                             if(baseResponse != null && "200".equals(baseResponse.getCode())){
                                 listener.onSuccess(baseResponse);
                             }else{
                                 listener.onError(baseResponse == null ? "暂无数据" : baseResponse.getMsg());
                             }
                         }else{
                             listener.onFailure();
                         }
                     }
                 }
                );
    }

    /**
     * Uploads photos for a review under reviewId. File i becomes file[i][0], and an empty list
     * sends only reviewId.
     */
    @Override
    public <T extends BaseResponse> void upLoadPhoto(String reviewId, List<File> upfiles, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_REPAIR_COMMENT_UPLOAD_PHOTO;
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        for(int i = 0; i < upfiles.size(); i++){
            postFormBuilder.addFile("file[" + i + "][0]", upfiles.get(i).getName(), upfiles.get(i));
        }
        postFormBuilder.url(url)
                .addParams("reviewId", reviewId)
                .build().execute
                (new StringCallback() {
                     @Override
                     public void onError(Call call, Exception e) {
                         listener.onFailure();
                     }

                     @Override
                     public void onResponse(String response) {
                         if(!StringUtils.isEmpty(response)){
                             KLog.d("APP_PROPERTY_REPAIR_COMMENT_UPLOAD_PHOTO response:" + response);
                             Class type = GenericUtil.getResolvedType(listener, 0);
                             T baseResponse = (T) new Gson().fromJson(response, type);

                             // Success needs "200".
                             if(baseResponse != null && "200".equals(baseResponse.getCode())){
                                 listener.onSuccess(baseResponse);
                             }else{
                                 listener.onError(baseResponse == null ? "暂无数据" : baseResponse.getMsg());
                             }
                         }else{
                             listener.onFailure();
                         }
                     }
                 }
                );
    }
    /**
     * Files a request to reconsider repair request revisionId, with reconsiderContent as the text.
     */
    @Override
    public <T extends BaseResponse> void addReconsider(String revisionId, String reconsiderContent, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_REPAIR_REVIEW;

        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        String data = HttpJsonParamUtil.getInstance().addParam("revisionId", revisionId)
                .addParam("reconsiderContent", reconsiderContent)
                .getJsonParam();
        KLog.d("APP_PROPERTY_REPAIR_REVIEW data:" + data);
        postFormBuilder.addParams("data",data);
        postFormBuilder.build().execute
                (new StringCallback() {
                     @Override
                     public void onError(Call call, Exception e) {
                         listener.onFailure();
                     }
                     @Override
                     public void onResponse(String response) {
                         if(!StringUtils.isEmpty(response)){
                             KLog.d("APP_PROPERTY_REPAIR_REVIEW response:" + response);
                             Class type = GenericUtil.getResolvedType(listener, 0);
                             T baseResponse = (T) new Gson().fromJson(response, type);

                             // Only "200" confirms the request.
                             if(baseResponse != null && "200".equals(baseResponse.getCode())){
                                 listener.onSuccess(baseResponse);
                             }else{
                                 listener.onError(baseResponse == null ? "暂无数据" : baseResponse.getMsg());
                             }
                         }else{
                             listener.onFailure();
                         }
                     }
                 }
                );
    }

    /**
     * Fetches the rating left on repair repairId.
     */
    @Override
    public <T extends BaseResponse> void queryEvaluationByRevision(String repairId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_REPAIR_COMMENT_DETAIL;
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        String data = HttpJsonParamUtil.getInstance()
                .addParam("repairId", repairId)
                .getJsonParam();
        KLog.d("queryEvaluation data:" + data);
        postFormBuilder.addParams("data",data);
        postFormBuilder.build().execute
                (new StringCallback() {
                     @Override
                     public void onError(Call call, Exception e) {
                         listener.onFailure();
                     }
                     @Override
                     public void onResponse(String response) {
                         if(!StringUtils.isEmpty(response)){
                             KLog.d("APP_PROPERTY_REPAIR_COMMENT_DETAIL response:" + response);

                             Class type = GenericUtil.getResolvedType(listener, 0);
                             T baseResponse = (T) new Gson().fromJson(response, type);
                             // A null parse or any code other than "200" goes to onError.
                             if(baseResponse != null && "200".equals(baseResponse.getCode())){
                                 listener.onSuccess(baseResponse);
                             }else{
                                 listener.onError(baseResponse == null ? "暂无数据" : baseResponse.getMsg());
                             }
                         }else{
                             listener.onFailure();
                         }
                     }
                 }
                );
    }

    /**
     * First step of the address chain: fetches the periods of a community.
     * queryBuildingByHousingId adds periods and queryUnitByHousingId adds facilitiesCode, so each
     * level sends the keys of the levels above it.
     */
    @Override
    public <T extends BaseResponse> void queryPeriodByHousingId(String housingId, final OnHttpListener<T> tOnHttpListener) {
        String url = C.getBaseUrl() + C.APP_PERIOD_IN_HOUSINGID;
        String jsonParam = HttpJsonParamUtil.getInstance().addParam("housingId", housingId)
                .getJsonParam();
        KLog.d("APP_PERIOD_IN_HOUSINGID data:" + jsonParam);
        OkHttpUtils.post().url(url)
                .addParams("data", jsonParam)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        tOnHttpListener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if(!StringUtils.isEmpty(response)){
                            KLog.d("APP_PERIOD_IN_HOUSINGID response:" + response);
                            Class type = GenericUtil.getResolvedType(tOnHttpListener, 0);
                            T baseResponse = (T) new Gson().fromJson(response, type);
                            // Only "200" is success.
                            if(baseResponse != null && "200".equals(baseResponse.getCode())){
                                tOnHttpListener.onSuccess(baseResponse);
                            }else{
                                tOnHttpListener.onError(baseResponse == null ? "暂无数据" : baseResponse.getMsg());
                            }
                        }else{
                            tOnHttpListener.onFailure();
                        }
                    }
                });
    }

    /**
     * Fetches the buildings in one period of a community, sending housingId and periods.
     */
    @Override
    public <T extends BaseResponse> void queryBuildingByHousingId(String housingId, String periods, final OnHttpListener<T> tOnHttpListener) {
        String url = C.getBaseUrl() + C.APP_BUILDING_IN_HOUSINGID;
        String jsonParam = HttpJsonParamUtil.getInstance().addParam("housingId", housingId)
                .addParam("periods",periods)
                .getJsonParam();
        KLog.d("APP_BUILDING_IN_HOUSINGID data:" + jsonParam);
        OkHttpUtils.post().url(url)
                .addParams("data", jsonParam)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        tOnHttpListener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if(!StringUtils.isEmpty(response)){
                            KLog.d("APP_BUILDING_IN_HOUSINGID response:" + response);
                            Class type = GenericUtil.getResolvedType(tOnHttpListener, 0);
                            T baseResponse = (T) new Gson().fromJson(response, type);
                            // Success needs "200".
                            if(baseResponse != null && "200".equals(baseResponse.getCode())){
                                tOnHttpListener.onSuccess(baseResponse);
                            }else{
                                tOnHttpListener.onError(baseResponse == null ? "暂无数据" : baseResponse.getMsg());
                            }
                        }else{
                            tOnHttpListener.onFailure();
                        }
                    }
                });
    }

    /**
     * Fetches the units of one building, sending housingId, periods and facilitiesCode.
     */
    @Override
    public <T extends BaseResponse> void queryUnitByHousingId(String housingId, String periods, String facilitiesCode, final OnHttpListener<T> tOnHttpListener) {
        String url = C.getBaseUrl() + C.APP_UNIT_IN_HOUSINGID;
        String jsonParam = HttpJsonParamUtil.getInstance().addParam("housingId", housingId)
                .addParam("periods",periods)
                .addParam("facilitiesCode", facilitiesCode)
                .getJsonParam();
        KLog.d("APP_UNIT_IN_HOUSINGID data:" + jsonParam);
        OkHttpUtils.post().url(url)
                .addParams("data", jsonParam)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        tOnHttpListener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if(!StringUtils.isEmpty(response)){
                            KLog.d("APP_UNIT_IN_HOUSINGID response:" + response);
                            Class type = GenericUtil.getResolvedType(tOnHttpListener, 0);
                            T baseResponse = (T) new Gson().fromJson(response, type);
                            // Only "200" is success.
                            if(baseResponse != null && "200".equals(baseResponse.getCode())){
                                tOnHttpListener.onSuccess(baseResponse);
                            }else{
                                tOnHttpListener.onError(baseResponse == null ? "暂无数据" : baseResponse.getMsg());
                            }
                        }else{
                            tOnHttpListener.onFailure();
                        }
                    }
                });
    }

    /**
     * Applies for door keys by sending the whole ApplyKeysBean, serialized by Gson, as data.
     */
    @Override
    public <T extends BaseResponse> void applyDoorKeys(ApplyKeysBean applyKeysBean, final OnHttpListener<T> tOnHttpListener) {
        String url = C.getBaseUrl() + C.APP_APPLY_KEY;
        String data = new Gson().toJson(applyKeysBean,ApplyKeysBean.class);
        KLog.d("applyDoorKeys data:" + data);
        OkHttpUtils.post().url(url)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        tOnHttpListener.onFailure();

                    }

                    @Override
                    public void onResponse(String response) {
                        if(!StringUtils.isEmpty(response)){
                            KLog.d("applyDoorKeys response:" + response);

                            Class type = GenericUtil.getResolvedType(tOnHttpListener, 0);
                            T baseResponse = (T) new Gson().fromJson(response, type);

                            // Only "200" confirms the application; other codes forward the server
                            // msg.
                            if(baseResponse != null && "200".equals(baseResponse.getCode())){
                                tOnHttpListener.onSuccess(baseResponse);
                            }else{
                                tOnHttpListener.onError(baseResponse == null ? "暂无数据" : baseResponse.getMsg());
                            }
                        }else{
                            tOnHttpListener.onFailure();
                        }
                    }
                });
    }

    /**
     * Reports a banner click. The argument paltateContent is sent under the key palateContent; the
     * other nine keys match their argument names.
     */
    @Override
    public <T extends BaseResponse> void addAppDsfInfo(String username, String dsfUser, String housingId, String type, String realName, String sources, String remark, String palate, String palateId, String paltateContent, final OnHttpListener<T> tOnHttpListener) {
        String url = C.getBaseUrl() + C.APP_BANNER_CLICK_CALLBACK;
        String data = HttpJsonParamUtil.getInstance()
                                        .addParam("username",username)
                                        .addParam("dsfUser",dsfUser)
                                        .addParam("housingId",housingId)
                                        .addParam("type",type)
                                        .addParam("realName",realName)
                                        .addParam("sources",sources)
                                        .addParam("remark",remark)
                                        .addParam("palate",palate)
                                        .addParam("palateId",palateId)
                                        .addParam("palateContent",paltateContent)
                                        .getJsonParam();
        KLog.d("APP_BANNER_CLICK_CALLBACK data:" + data);
        OkHttpUtils.post().url(url)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        tOnHttpListener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if(!StringUtils.isEmpty(response)){
                            KLog.d("APP_BANNER_CLICK_CALLBACK response:" + response);

                            Class type = GenericUtil.getResolvedType(tOnHttpListener, 0);
                            T baseResponse = (T) new Gson().fromJson(response, type);

                            // Success needs "200".
                            if(baseResponse != null && "200".equals(baseResponse.getCode())){
                                tOnHttpListener.onSuccess(baseResponse);
                            }else{
                                tOnHttpListener.onError(baseResponse == null ? "暂无数据" : baseResponse.getMsg());
                            }
                        }else{
                            tOnHttpListener.onFailure();
                        }
                    }
                });
    }

    /**
     * Looks up a person by phone number, sending tel under the key identifier.
     */
    @Override
    public <T extends BaseResponse> void queryPersonInfoByTel(String tel, final OnHttpListener<T> tOnHttpListener) {
        String url =  C.getBaseUrl() + C.APP_USERINFO_IN_PHONE;
        String data = HttpJsonParamUtil.getInstance()
                .addParam("identifier",tel)
                .getJsonParam();
        KLog.d("APP_USERINFO_IN_PHONE  data: >" + data);
        OkHttpUtils.post().url(url)
                .addParams("data",data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        tOnHttpListener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if(!StringUtils.isEmpty(response)){
                            KLog.d("APP_USERINFO_IN_PHONE  response : >" + response);
                            Class type = GenericUtil.getResolvedType(tOnHttpListener, 0);
                            T baseResponse = (T) new Gson().fromJson(response, type);
                            // Only "200" is success.
                            if(baseResponse != null && "200".equals(baseResponse.getCode())){
                                tOnHttpListener.onSuccess(baseResponse);
                            }else{
                                tOnHttpListener.onError(baseResponse == null ? "暂无数据" : baseResponse.getMsg());
                            }
                        }else{
                            tOnHttpListener.onFailure();
                        }
                    }
                });
    }

    /**
     * Fetches a user's parking lots for personId, housingId and uuid.
     */
    @Override
    public <T extends BaseResponse> void getUserPakinglot(String personId, String housingId, String uuid, final OnHttpListener<T> tOnHttpListener) {
        String url = C.getBaseUrl() + C.APP_USER_LOTS_BYID;
        String data = HttpJsonParamUtil.getInstance()
                .addParam("personId",personId)
                .addParam("housingId",housingId)
                .addParam("uuid",uuid)
                .getJsonParam();
        KLog.d("APP_USER_LOTS_BYID  data: >" + data);
        OkHttpUtils.post().url(url)
                .addParams("data",data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        tOnHttpListener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if(!StringUtils.isEmpty(response)){
                            KLog.d("APP_USER_LOTS_BYID response",response);
                            Class type = GenericUtil.getResolvedType(tOnHttpListener, 0);
                            T baseResponse = (T) new Gson().fromJson(response, type);
                            // A null parse or any code other than "200" goes to onError.
                            if(baseResponse != null && "200".equals(baseResponse.getCode())){
                                tOnHttpListener.onSuccess(baseResponse);
                            }else{
                                tOnHttpListener.onError(baseResponse == null ? "暂无数据" : baseResponse.getMsg());
                            }
                        }else{
                            tOnHttpListener.onFailure();
                        }
                    }
                });
    }

    /**
     * Changes the car on a parking lot: uuid names the lot, license the car, and userId, userName
     * and type go with them.
     */
    @Override
    public <T extends BaseResponse> void modifyParkCarPositionYDD(String uuid, String license, String userId, String userName, String type, final OnHttpListener<T> tOnHttpListener) {
        String url = C.getBaseUrl() + C.APP_USER_MODIFY_PARKINGLOT_CAR;
        String data = HttpJsonParamUtil.getInstance()
                .addParam("uuid", uuid)
                .addParam("license", license)
                .addParam("userId", userId)
                .addParam("userName", userName)
                .addParam("type", type)
                .getJsonParam();
        KLog.d("modifyParkCarPosition  data: >" + data);
        OkHttpUtils.post().url(url)
                .addParams("data",data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        tOnHttpListener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if(!StringUtils.isEmpty(response)){
                            KLog.d("modifyParkCarPosition  response: >" + response);
                            Class type = GenericUtil.getResolvedType(tOnHttpListener, 0);
                            T baseResponse = (T) new Gson().fromJson(response, type);
                            // Only "200" confirms the change.
                            if(baseResponse != null && "200".equals(baseResponse.getCode())){
                                tOnHttpListener.onSuccess(baseResponse);
                            }else{
                                tOnHttpListener.onError(baseResponse == null ? "暂无数据" : baseResponse.getMsg());
                            }
                        }else{
                            tOnHttpListener.onFailure();
                        }
                    }
                });
    }

    /**
     * Adds a car with fourteen string values. The argument list puts type third, but it is added
     * to data last; the order of keys in the JSON does not change what the server reads.
     */
    @Override
    public <T extends BaseResponse> void addCmuCarInfoYDD(String userId, String userName, String type, String customerName, String customerPhone, String customerId, String licenseNum, String brand, String model, String carBodyColor, String ownerName, String ownerPhone, String useProperties, String remark,
                                                          final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_USER_ADD_CAR;
        String data = HttpJsonParamUtil.getInstance()
                .addParam("userId", userId)
                .addParam("userName", userName)
                .addParam("customerName", customerName)
                .addParam("customerPhone", customerPhone)
                .addParam("customerId", customerId)
                .addParam("licenseNum", licenseNum)
                .addParam("brand", brand)
                .addParam("model", model)
                .addParam("carBodyColor", carBodyColor)
                .addParam("ownerName", ownerName)
                .addParam("ownerPhone", ownerPhone)
                .addParam("useProperties", useProperties)
                .addParam("remark", remark)
                .addParam("type", type)
                .getJsonParam();
        KLog.d("APP_USER_ADD_CAR data: >" + data);
        OkHttpUtils.post().url(url).addParams("data", data).build().execute
                (new StringCallback() {
                     @Override
                     public void onError(Call call, Exception e) {
                         listener.onFailure();
                     }

                     @Override
                     public void onResponse(String response) {
                         if(!StringUtils.isEmpty(response)){
                             KLog.d("APP_USER_ADD_CAR response: >" + response);
                             Class type = GenericUtil.getResolvedType(listener, 0);
                             T baseResponse = (T) new Gson().fromJson(response, type);
                             // Success needs "200".
                             if(baseResponse != null && "200".equals(baseResponse.getCode())){
                                 listener.onSuccess(baseResponse);
                             }else{
                                 listener.onError(baseResponse == null ? "暂无数据" : baseResponse.getMsg());
                             }
                         }else{
                             listener.onFailure();
                         }
                     }
                 }
                );
    }
    /**
     * Lists the cars registered to a phone number in a community, sending tel as customerPhone.
     */
    @Override
    public <T extends BaseResponse> void queryCmuCarInfoYDD(String tel, String housingId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_USER_CARS;
        String data = HttpJsonParamUtil.getInstance()
                .addParam("customerPhone", tel)
                .addParam("housingId", housingId)
                .getJsonParam();
        KLog.d("APP_USER_CARS data:" + data);
        OkHttpUtils.post().url(url).addParams("data", data).build().execute
                (new StringCallback() {
                     @Override
                     public void onError(Call call, Exception e) {
                         listener.onFailure();
                     }

                     @Override
                     public void onResponse(String response) {

                         if(!StringUtils.isEmpty(response)){
                             KLog.d("APP_USER_CARS response:" + response);
                             Class type = GenericUtil.getResolvedType(listener, 0);
                             T baseResponse = (T) new Gson().fromJson(response, type);
                             // Only "200" is success.
                             if(baseResponse != null && "200".equals(baseResponse.getCode())){
                                 listener.onSuccess(baseResponse);
                             }else{
                                 listener.onError(baseResponse == null ? "暂无数据" : baseResponse.getMsg());
                             }
                         }else{
                             listener.onFailure();
                         }
                     }
                 }
                );
    }

    /**
     * 公共http请求数据处理
     * 
     */

	@Override
	public <T extends BaseResponse> void queryParking(String housingId,
			final OnHttpListener<T> listener) {
		// Lists the car parks of a community; the data JSON holds housingId alone.
		String param = HttpJsonParamUtil.getInstance().addParam("housingId", housingId).getJsonParam();

		String url = C.getBaseUrl() + C.APP_COMMUNITY_PARKINGS;
		// The request log uses the tag queryParkCarPositionByUuidYDD, while the response log below
		// uses APP_COMMUNITY_PARKINGS.
		KLog.d("queryParkCarPositionByUuidYDD data:" + param);

		OkHttpUtils.post().url(url).addParams("data", param).build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e) {
				listener.onFailure();
			}

			@Override
			public void onResponse(String body) {

				if (!StringUtils.isEmpty(body)) {
					KLog.d("APP_COMMUNITY_PARKINGS response:" + body);

					Class<T> packetResponseClass = GenericUtil.getResolvedType(listener, 0);
					T response = new Gson().fromJson(body, packetResponseClass);

					// Only "200" is success; a null parse gives 暂无数据.
					if (response != null && "200".equals(response.getCode())) {

						listener.onSuccess(response);
					} else {

						listener.onError(response == null ? "暂无数据" : response.getMsg());
					}

				} else {
					listener.onFailure();
				}

			}

		});
	}

	/**
	 * Lists the lots in one car park, sending housingId and parkingId.
	 */
	@Override
	public <T extends BaseResponse> void queryParkingLots(final String housingId, String parkingId, final OnHttpListener<T> listener) {
		String param = HttpJsonParamUtil.getInstance().addParam("housingId", housingId).addParam("parkingId",parkingId).getJsonParam();
		String url = C.getBaseUrl() + C.APP_PARKING_LOTS;
		KLog.d("APP_PARKING_LOTS data:" + param);
		OkHttpUtils.post().url(url).addParams("data", param).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				listener.onFailure();
			}

			@Override
			public void onResponse(String body) {
				if (!StringUtils.isEmpty(body)) {
					KLog.d("APP_PARKING_LOTS response:" + body);
					Class<T> packetResponseClass = GenericUtil.getResolvedType(listener, 0);
					T response = new Gson().fromJson(body, packetResponseClass);
					// Success needs "200".
					if (response != null && "200".equals(response.getCode())) {
						listener.onSuccess(response);
					} else {
						listener.onError(response == null ? "暂无数据" : response.getMsg());
					}
				} else {
					listener.onFailure();
				}
			}
		});
	}

	/**
	 * Applies for a parking lot with twelve values, including the enableTime and overTime bounds,
	 * which are sent as the strings given.
	 */
	@Override
	public <T extends BaseResponse> void addParkingLot(String housingId, String posuserName, String posuserPhone,
													   String userId, String userName, String uuid, String carBrand, String carModel,
													   String license, String personId, String enableTime, String overTime,
													   final OnHttpListener<T> listener) {
		String param = HttpJsonParamUtil.getInstance().addParam("housingId", housingId).addParam("posuserName",posuserName)
				.addParam("posuserPhone", posuserPhone).addParam("userId", userId).addParam("userName", userName)
				.addParam("uuid",uuid).addParam("carBrand", carBrand).addParam("carModel", carModel)
				.addParam("license",license).addParam("personId",personId).addParam("enableTime",enableTime)
				.addParam("overTime", overTime).getJsonParam();

		String url = C.getBaseUrl() + C.APP_APPLY_PARKING_LOTS;
		KLog.d("APP_APPLY_PARKING_LOTS data:" + param);
		OkHttpUtils.post().url(url).addParams("data", param).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				listener.onFailure();
			}

			@Override
			public void onResponse(String body) {
				if (!StringUtils.isEmpty(body)) {
					KLog.d("APP_APPLY_PARKING_LOTS response:" + body);
					Class<T> packetResponseClass = GenericUtil.getResolvedType(listener, 0);
					T response = new Gson().fromJson(body, packetResponseClass);
					// Only "200" confirms the application.
					if (response != null && "200".equals(response.getCode())) {
						listener.onSuccess(response);
					} else {
						listener.onError(response == null ? "暂无数据" : response.getMsg());
					}
				} else {
					listener.onFailure();
				}
			}
		});
	}

	/**
	 * Fetches dataset entries under upValueCode, with valueSetCode fixed to the literal given
	 * here.
	 */
	@Override
	public <T extends BaseResponse> void queryDtlByUpCodeWx(String upValueCode, final OnHttpListener<T> listener) {
		String param = HttpJsonParamUtil.getInstance()
				.addParam("upValueCode", upValueCode)
				.addParam("valueSetCode", "QHCXDM")
				.getJsonParam();

		String url = C.getBaseUrl() + C.APP_COMMON_DATASET;

		// Frame 1 of the stack trace is the caller, whose name tags both log lines; it is final so
		// the callback can read it.
		final String funcName = new Throwable().getStackTrace()[1].getMethodName();
		KLog.d(funcName + " data:" + param);

		OkHttpUtils.post().url(url).addParams("data", param).build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e) {
				listener.onFailure();
			}

			@Override
			public void onResponse(String body) {

				if (!StringUtils.isEmpty(body)) {
					KLog.d(funcName + " response:" + body);

					Class<T> packetResponseClass = GenericUtil.getResolvedType(listener, 0);
					T response = new Gson().fromJson(body, packetResponseClass);

					// Only "200" is success.
					if (response != null && "200".equals(response.getCode())) {

						listener.onSuccess(response);
					} else {

						listener.onError(response == null ? "暂无数据" : response.getMsg());
					}

				} else {
					listener.onFailure();
				}

			}

		});
	}
	/**
	 * 查询小区列表
	 */
	@Override
	public <T extends BaseResponse> void queryHousingByPagingWx( String curPage,
																 String itemsPerPage,String housingBusinessId, String housingAreaCode,
																 final OnHttpListener<T> listeners) {
		// Fetches a page of communities. curPage and itemsPerPage go through Integer.valueOf, so
		// they must be decimal integer strings or this line throws before the request is sent.
		String param = HttpJsonParamUtil.getInstance().addParam("curPage", Integer.valueOf(curPage))
				.addParam("itemsPerPage", Integer.valueOf(itemsPerPage))
				.addParam("housingBusinessId", housingBusinessId)
				.addParam("housingAreaCode", housingAreaCode)
				.getJsonParam();

		String url = C.getBaseUrl() + C.APP_PAGED_COMMUNITIES;
		KLog.d("APP_PAGED_COMMUNITIES data:" + param);

		OkHttpUtils.post().url(url).addParams("data", param).build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e) {
				listeners.onFailure();
			}

			@Override
			public void onResponse(String body) {

				if (!StringUtils.isEmpty(body)) {
					KLog.d("APP_PAGED_COMMUNITIES response:" + body);

					Class<T> packetResponseClass = GenericUtil.getResolvedType(listeners, 0);
					T response = new Gson().fromJson(body, packetResponseClass);

					// Only "200" is success; other codes forward the server msg.
					if (response != null && "200".equals(response.getCode())) {
						listeners.onSuccess(response);

					} else {
						listeners.onError(response == null ? "暂无数据" : response.getMsg());
					}

				} else {
					listeners.onFailure();
				}

			}

		});
	}

	/**
	 * 查询banner数据
	 */
	@Override
	public <T extends BaseResponse> void queryCmuAppLbpYDD(String housingId, final OnHttpListener<T> listener) {
		// Fetches the home-page banners for housingId.
		String url = C.getBaseUrl() + C.APP_INDEX_BANNER;
		KLog.d("APP_INDEX_BANNER url > " + url);
		String param = HttpJsonParamUtil.getInstance().addParam("housingId", housingId).getJsonParam();
		KLog.d("APP_INDEX_BANNER data >" + param);
		OkHttpUtils.post().url(url).addParams("data", param).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				listener.onFailure();
			}

			@Override
			public void onResponse(String body) {

				if (!StringUtils.isEmpty(body)) {
					KLog.d("APP_INDEX_BANNER response >" + body);
					Class<T> packetResponseClass = GenericUtil.getResolvedType(listener, 0);
					T response = new Gson().fromJson(body, packetResponseClass);

					// Success needs "200".
					if (response != null && "200".equals(response.getCode())) {
						listener.onSuccess(response);
					} else {
						listener.onError(response == null ? "暂无数据" : response.getMsg());
					}
				} else {
					listener.onFailure();
				}
			}
		});
	}

	/**
	 * 获取消息列表
	 */
	@Override
	public <T extends BaseResponse> void getServiceMessages(String curPage, String itemsPerPage, String userId,
                                                            final OnHttpListener<T> listeners) {
		// Fetches a page of service messages. curPage and itemsPerPage stay strings here, with no
		// Integer.valueOf, and are also repeated as form fields along with userId.
		String url = C.getBaseUrl() + C.APP_USER_SERVICE_MESSAGE;
		String param = HttpJsonParamUtil.getInstance().addParam("curPage", curPage).
				addParam("itemsPerPage", itemsPerPage).addParam("userId", userId).getJsonParam();

		KLog.d("APP_USER_SERVICE_MESSAGE data > : " + param);

		OkHttpUtils.post().url(url).addParams("data", param).addParams("curPage", curPage)
				.addParams("itemsPerPage", itemsPerPage).addParams("userId", userId).build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e) {
				listeners.onFailure();
			}

			@Override
			public void onResponse(String response) {
				// Logged before the empty check.
				KLog.d("APP_USER_SERVICE_MESSAGE response > : " + response);
				if (!StringUtils.isEmpty(response)) {
					Class<T> packetResponseClass = GenericUtil.getResolvedType(listeners, 0);
					T result = new Gson().fromJson(response, packetResponseClass);

					// Only "200" is success.
					if (result != null && "200".equals(result.getCode())) {
						listeners.onSuccess(result);
					} else {
						listeners.onError(result == null ? "暂无数据" : result.getMsg());
					}
				} else {
					listeners.onFailure();
				}
			}
		});

	}
	/**
     * 获取消息列表-新
     */
    @Override
    public <T extends BaseResponse> void getServiceMessagesNew(String curPage, String itemsPerPage, String userId,
           final OnHttpListener<T> listeners) {
        // Sends exactly the same request to the same endpoint as getServiceMessages and handles
        // the reply the same way, so the two are interchangeable as written.
        String url = C.getBaseUrl() + C.APP_USER_SERVICE_MESSAGE;
        String param = HttpJsonParamUtil.getInstance().addParam("curPage", curPage).
                addParam("itemsPerPage", itemsPerPage).addParam("userId", userId).getJsonParam();

        KLog.d("APP_USER_SERVICE_MESSAGE data > : " + param);

        OkHttpUtils.post().url(url).addParams("data", param).addParams("curPage", curPage)
                .addParams("itemsPerPage", itemsPerPage).addParams("userId", userId).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                listeners.onFailure();
            }

            @Override
            public void onResponse(String response) {
                KLog.d("APP_USER_SERVICE_MESSAGE response > : " + response);
                if (!StringUtils.isEmpty(response)) {
                    Class<T> packetResponseClass = GenericUtil.getResolvedType(listeners, 0);
                    T result = new Gson().fromJson(response, packetResponseClass);

                    // Only "200" is success.
                    if (result != null && "200".equals(result.getCode())) {
                        listeners.onSuccess(result);
                    } else {
                        listeners.onError(result == null ? "暂无数据" : result.getMsg());
                    }
                } else {
                    listeners.onFailure();
                }
            }
        });

    }

	/**
	 * 消息已读
	 */
	@Override
	public <T extends BaseResponse> void readServiceMessage(String userId, String ids, final OnHttpListener<T> listeners) {
		// Marks service messages as read. ids is one string sent as given, both inside data and as
		// a form field; this method does not split or join it.
		String url = C.getBaseUrl() + C.APP_USER_SET_READ_SERVICE_MESSAGE;
		String param = HttpJsonParamUtil.getInstance().addParam("userId", userId)
				.addParam("ids", ids).getJsonParam();
		KLog.d("APP_USER_SET_READ_SERVICE_MESSAGE data > : " + param);

		OkHttpUtils.post().url(url).addParams("data", param).addParams("userId", userId).addParams("ids", ids).build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						listeners.onFailure();
					}

					@Override
					public void onResponse(String response) {
						KLog.d("APP_USER_SET_READ_SERVICE_MESSAGE response > : " + response);
						if (!StringUtils.isEmpty(response)) {
							Class<T> packetResponseClass = GenericUtil.getResolvedType(listeners, 0);
							T result = new Gson().fromJson(response, packetResponseClass);

							// Only "200" confirms the update.
							if (result != null && "200".equals(result.getCode())) {
								listeners.onSuccess(result);
							} else {
								listeners.onError(result == null ? "暂无数据" : result.getMsg());
							}
						} else {
							listeners.onFailure();
						}
					}

				});
	}
	/**
	 * 消息删除
	 */
	@Override
	public <T extends BaseResponse> void delServiceMessage(String userId, String ids, final OnHttpListener<T> listeners) {
		// Deletes service messages. It takes the same userId and ids as readServiceMessage, sent
		// the same way, but to the delete endpoint.
		String url = C.getBaseUrl() + C.APP_USER_DELETE_SERVICE_MESSAGE;
		String param = HttpJsonParamUtil.getInstance().addParam("userId", userId)
				.addParam("ids", ids).getJsonParam();
		KLog.d("APP_USER_DELETE_SERVICE_MESSAGE data > : " + param);

		OkHttpUtils.post().url(url).addParams("data", param).addParams("userId", userId).addParams("ids", ids).build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						listeners.onFailure();
					}

					@Override
					public void onResponse(String response) {
						KLog.d("APP_USER_DELETE_SERVICE_MESSAGE response > : " + response);
						if (!StringUtils.isEmpty(response)) {
							Class<T> packetResponseClass = GenericUtil.getResolvedType(listeners, 0);
							T result = new Gson().fromJson(response, packetResponseClass);

							// Success needs "200".
							if (result != null && "200".equals(result.getCode())) {
								listeners.onSuccess(result);
							} else {
								listeners.onError(result == null ? "暂无数据" : result.getMsg());
							}
						} else {
							listeners.onFailure();
						}
					}
				});
	}

	/**
	 * 未读数量统计
	 */
	@Override
	public <T extends BaseResponse> void queryUnReadStat(String userId, String housingId, final OnHttpListener<T> listeners) {
		// Fetches unread counts for userId in housingId; both values are also sent as form fields.
		String url = C.getBaseUrl() + C.APP_USER_UNREAD_COUNT;
		String param = HttpJsonParamUtil.getInstance().addParam("userId", userId)
				.addParam("housingId", housingId).getJsonParam();
		KLog.d("APP_USER_UNREAD_COUNT data > : " + param);
		OkHttpUtils.post().url(url).addParams("data", param).addParams("userId", userId)
				.addParams("housingId", housingId).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				listeners.onFailure();
			}
			@Override
			public void onResponse(String response) {
				KLog.d("APP_USER_UNREAD_COUNT response > : " + response);
				if (!StringUtils.isEmpty(response)) {
					Class<T> packetResponseClass = GenericUtil.getResolvedType(listeners, 0);
					T result = new Gson().fromJson(response, packetResponseClass);
					// Only "200" is success.
					if (result != null && "200".equals(result.getCode())) {
						listeners.onSuccess(result);
					} else {
						listeners.onError(result == null ? "暂无数据" : result.getMsg());
					}
				} else {
					listeners.onFailure();
				}
			}

		});
	}

	/**
	 * 首页信息查询
	 */
	@Override
	public <T extends BaseResponse> void queryCmuAppJpsYDD(String isShow, String housingId, String nrType, String curPage, String itemsPerPage,
														   final OnHttpListener<T> listeners) {
		// Fetches home-page information items, with nrType as an optional filter.
		String url = C.getBaseUrl() + C.APP_INDEX_INFORMATION;
		String param;
		// TextUtils.isEmpty is true for both null and "", so in either case nrType is left out and
		// all types are requested.
		if (!TextUtils.isEmpty(nrType)) {
			param = HttpJsonParamUtil.getInstance().addParam("isShow", isShow).addParam("housingId", housingId)
					.addParam("nrType", nrType).addParam("curPage", curPage).addParam("itemsPerPage", itemsPerPage).getJsonParam();
		} else {
			param = HttpJsonParamUtil.getInstance().addParam("isShow", isShow).addParam("housingId", housingId)
					.addParam("curPage", curPage).addParam("itemsPerPage", itemsPerPage).getJsonParam();
		}
		KLog.d("APP_INDEX_INFORMATION data > : " + param);

		OkHttpUtils.post().url(url).addParams("data", param).build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e) {
				listeners.onFailure();
			}

			@Override
			public void onResponse(String body) {
				if (!StringUtils.isEmpty(body)) {
					KLog.d("APP_INDEX_INFORMATION response > : " + body);
					Class<T> packetResponseClass = GenericUtil.getResolvedType(listeners, 0);
					T response = new Gson().fromJson(body, packetResponseClass);
					// "200" and "300" both reach onSuccess, so the caller tells them apart through
					// getCode(). Any other code goes to onError.
					if (response != null && "200".equals(response.getCode())) {
						listeners.onSuccess(response);
					} else if (response != null && "300".equals(response.getCode())) {
						listeners.onSuccess(response);
					}else {
						listeners.onError(response == null ? "暂无数据" : response.getMsg());
					}
				} else {
					listeners.onFailure();
				}
			}
		});
	}

	/**
	 * 查询房屋服务订单
	 * @param userId
	 * @param orderStatus
	 * @param curPage
	 * @param itemsPerPage
	 * @param listeners
	 * @param <T>
	 */
	@Override
	public <T extends BaseResponse> void getHouseServiceOrder(String userId,String orderStatus,int curPage,int itemsPerPage, final OnHttpListener<T> listeners) {
		// Fetches a page of house-service orders. The int page values are turned into text with
		// String.valueOf, both in data and in the form fields.
		String url = C.getBaseUrl() + C.APP_USER_PROPERTY_HOUSESERVICE_ORDERS;
		String param = HttpJsonParamUtil.getInstance().addParam("userId", userId).addParam("orderStatus", orderStatus)
				.addParam("curPage", String.valueOf(curPage)).addParam("itemsPerPage", String.valueOf(itemsPerPage)).getJsonParam();
		KLog.d("getHouseServiceOrder data > : " + param);
		OkHttpUtils.post().url(url).addParams("data", param).addParams("userId", userId)
				.addParams("orderStatus", orderStatus).addParams("curPage", String.valueOf(curPage))
				.addParams("itemsPerPage", String.valueOf(itemsPerPage)).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				listeners.onFailure();
			}

			@Override
			public void onResponse(String body) {
				if (!StringUtils.isEmpty(body)) {
					KLog.d("getHouseServiceOrder response > : " + body);
					Class<T> packetResponseClass = GenericUtil.getResolvedType(listeners, 0);
					T response = new Gson().fromJson(body, packetResponseClass);
					// "200" or "300" leads to onSuccess; any other code, or a null parse, leads to
					// onError.
					if (response != null && ("200".equals(response.getCode()) || "300".equals(response.getCode()))) {
						listeners.onSuccess(response);
					} else {
						listeners.onError(response == null ? "暂无数据" : response.getMsg());
					}
				} else {
					listeners.onFailure();
				}
			}
		});
	}

	/**
	 * 新增家政服务订单
	 * @param userId
	 * @param serviceId
	 * @param problemDesc
	 * @param contactName
	 * @param contactPhone
	 * @param contactAddr
	 * @param preTime
	 * @param problemPhoto
	 * @param orderMemo
	 * @param listeners
	 * @param <T>
	 */
	@Override
	public <T extends BaseResponse> void addHousekeepingOrder(String userId,String serviceId,String serviceSpecsId,
															  String problemDesc
            , String contactName,String contactPhone,String contactAddr,String preTime,String problemPhoto,String orderMemo
			, final OnHttpListener<T> listeners) {
		// Creates a housekeeping order with ten values, sent both in data and as individual form
		// fields.
		String url = C.getBaseUrl() + C.APP_PROPERTY_HOUSESER_PREORDER;
		String param = HttpJsonParamUtil.getInstance().addParam("userId", userId).addParam("serviceId", serviceId)
				.addParam("serviceSpecsId", serviceSpecsId).addParam("problemDesc", problemDesc)
				.addParam("contactName", contactName).addParam("contactPhone", contactPhone).addParam("contactAddr", contactAddr)
				.addParam("preTime",preTime).addParam("problemPhoto", problemPhoto).addParam("orderMemo", orderMemo).getJsonParam();
		KLog.d("APP_PROPERTY_HOUSESER_PREORDER data > : " + param);
		OkHttpUtils.post().url(url).addParams("data", param).addParams("userId", userId)
				.addParams("serviceId", serviceId).addParams("serviceSpecsId", serviceSpecsId).addParams("problemDesc", problemDesc)
				.addParams("contactName", contactName).addParams("contactPhone", contactPhone).addParams("contactAddr", contactAddr)
				.addParams("preTime", preTime).addParams("problemPhoto", problemPhoto).addParams("orderMemo", orderMemo)
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				listeners.onFailure();
			}

			@Override
			public void onResponse(String body) {
				if (!StringUtils.isEmpty(body)) {
					KLog.d("APP_PROPERTY_HOUSESER_PREORDER response > : " + body);
					Class<T> packetResponseClass = GenericUtil.getResolvedType(listeners, 0);
					T response = new Gson().fromJson(body, packetResponseClass);
					// Only "200" confirms the order.
					if (response != null && "200".equals(response.getCode()) ) {
						listeners.onSuccess(response);
					} else {
						listeners.onError(response == null ? "暂无数据" : response.getMsg());
					}
				} else {
					listeners.onFailure();
				}
			}
		});
	}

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

        // Makes the same kind of booking as addHousekeepingOrder but adds housingId and posts to
        // APP_PROPERTY_HOUSESERVICE_PREORDER instead. Values go both in data and as form fields.
        String url = C.getBaseUrl() + C.APP_PROPERTY_HOUSESERVICE_PREORDER;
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
                    @Override
                    public void onError(Call call, Exception e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!StringUtils.isEmpty(response)) {
                            KLog.d("APP_PROPERTY_HOUSESERVICE_PREORDER response > : " + response);
                            Class<T> aClass = GenericUtil.getResolvedType(listener, 0);
                            T base = new Gson().fromJson(response, aClass);
                            // Only "200" confirms the booking.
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

    //物业报修报事 我的预约 详情
    @Override
    public <T extends BaseResponse> void housekeepingOrderGetById(String id, final OnHttpListener<T> listener) {

        // Fetches one housekeeping order by id, which is sent in data and as a form field.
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
                            // Success needs "200".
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

        // Cancels a housekeeping order by id.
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
                            // Only "200" confirms the cancellation.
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

        // Confirms a housekeeping order with a status. orderStatus is an int: it is passed as is
        // to the JSON builder and as String.valueOf text to the form field, so 2 becomes "2" in
        // the form.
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
                            // Only "200" confirms the update.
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

        // Posts a comment on an order. orderId is sent under the key id, and orderStatus and star
        // are ints passed as is into data and as text into the form fields.
        String url = C.getBaseUrl() + C.APP_PROPERTY_ORDER_COMMENT;
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("id", orderId)
                .addParam("orderStatus", orderStatus)
                .addParam("userId", userId)
                .addParam("star", star)
                .addParam("content", content)
                .getJsonParam();
        KLog.d("APP_PROPERTY_ORDER_COMMENT data > : " + jsonParam);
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
                            // Success needs "200".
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
     * Lists a user's addresses, sending userId under the key userCenterId.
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
                            // Only "200" is success.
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
     * Fetches a user's default address, with userId sent as userCenterId.
     */
    @Override
    public <T extends BaseResponse> void queryDefaultAddress(String userId, final OnHttpListener<T> listener) {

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
                            // "200" and "300" both reach onSuccess, so the caller checks getCode()
                            // to see which one it got; other codes go to onError.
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

    /**
     * Edits an address. name, phone and address are sent as contactName, contactPhone and
     * contactAddr, and isDefault is an int, sent as text in the form field.
     */
    @Override
    public <T extends BaseResponse> void editUserAddr(String userId, String areaCode, String areaName, String name, String phone, String address, int isDefault, String id, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_USER_EDIT_ADDRESS;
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
                            // Only "200" confirms the edit.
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
     * Adds an address with the same fields as editUserAddr minus id, since the record does not
     * exist yet.
     */
    @Override
    public <T extends BaseResponse> void addUserAddr(String userId, String areaCode, String areaName, String name, String phone, String address, int isDefault, final OnHttpListener<T> listener) {

        String url = C.getBaseUrl() + C.APP_USER_ADD_ADDRESS;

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
                            // Success needs "200".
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
     * Deletes the address id belonging to userCenterId.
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
                            // On a null parse this method reports 访问失败 (access failed) instead of
                            // the 暂无数据 fallback used elsewhere.
                            if (base != null && "200".equals(base.getCode())) {
                                listener.onSuccess(base);
                            } else {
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
        // Fetches the unit butler's details. The three DeviceUtil getters are each called twice,
        // once for data and once for the form fields, so six calls in total.
        String url = C.getBaseUrl() + C.APP_BUTLER_INFO;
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
                            // Only "200" is success.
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
        // Fetches parking or storage service information, with type sent as serviceType and the
        // device type under type.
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
                            // "200" or "300" leads to onSuccess; any other code goes to onError.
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
        // Sends the same request to the same GET_HOUSING_SERVICEINFO endpoint as
        // getHousingServiceInfo and handles codes the same way; only the log tag differs.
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
                            // "200" or "300" leads to onSuccess, as in getHousingServiceInfo.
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


    /**
     * Fetches help information for a community, with userId, housingId and the device fields.
     */
    @Override
    public <T extends BaseResponse> void getHousingHelpInfo(String userId, String housingId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.GET_HOUSING_HELPINFO;
        String param = HttpJsonParamUtil.getInstance()
                .addParam("userId",userId)
                .addParam("housingId",housingId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("GET_HOUSING_HELPINFO data > : " + param);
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
                    KLog.d("getHousingHelpInfo response > : " + response);
                    Class cls = GenericUtil.getResolvedType(listener, 0);
                    Gson gson = new Gson();
                    // The result is held as BaseResponse and cast to T only when it is passed on;
                    // the object Gson builds is still of the resolved class.
                    BaseResponse result = (BaseResponse) gson.fromJson(response, cls);
                    // "200" or "300" is success; other codes forward the server msg.
                    if (result != null && ("200".equals(result.getCode()) || "300".equals(result.getCode()))) {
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
     * Fetches the list of repair types, with userId and the device fields.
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
                    // Parsed as BaseResponse, then cast to T when passed to onSuccess.
                    BaseResponse result = (BaseResponse) gson.fromJson(response, cls);
                    // Only "200" is success.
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
     * Fetches the booking time slots for repairs in a community.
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
                    // Success needs "200".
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
     * Fetches the booking time slots for house services, sending the same fields as
     * queryPreTimeList to APP_PROPERTY_SERVICE_PRETIME.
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
                    // Only "200" is success.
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
     * Fetches the service categories for a community.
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
                    // Success needs "200".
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
     * Fetches a page of top services. The int page values become text with String.valueOf in both
     * data and the form fields.
     */
    @Override
    public <T extends BaseResponse> void queryServiceTopList(String userId, String housingId, int curPage, int itemsPerPage, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_INDEX_SERVICES;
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
                    // Only "200" is success.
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
     * Fetches a page of services in the category serviceTypeId.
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
                    // A null parse or any code other than "200" goes to onError.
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
     * Fetches one service by serviceId, posting to APP_PROPERTY_SERVICE_DETAIL.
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
                    // Only "200" is success.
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
     * Posts the same fields as queryServiceById but to APP_PROPERTY_SERVICE_DETAIL_R; the log tag
     * is the same as queryServiceById's.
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
                    // Success needs "200".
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
     * Lists addresses for userCenterId, posting to APP_USER_ADDRESSES rather than the
     * APP_USER_ADDRESS endpoint that queryUserAddr uses.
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
                    // Only "200" is success.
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
     * Sets address id as the default or not. isDefault is an int, passed as is to data and as text
     * to the form field.
     */
    @Override
    public <T extends BaseResponse> void setDefaultAddr2(String userCenterId, String id, int isDefault, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_USER_SET_DEFAULT_ADDRESS;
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
                    // Only "200" confirms the change.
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
     * Requests payment for a house-service order id in housingId.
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
                    // Success needs "200".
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
     * Fetches a house-service order by id, posting to APP_PROPERTY_HOUSESERVICE_ORDER_DETAIL
     * rather than the endpoint that housekeepingOrderGetById uses.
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
                    Class cls = GenericUtil.getResolvedType(listener, 0);
                    Gson gson = new Gson();
                    BaseResponse result = (BaseResponse) gson.fromJson(response, cls);
                    // Only "200" is success.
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
     * 网络请求类
     */

    @Override
    public <T extends BaseResponse> void authOwner(String periods, String facilitiesCode, String facilitiesUnitCode,
                                                   String houseCode, String hzName, String hzTelephone, String housingId, String appUserId,
                                                   final OnHttpListener<T> listener) {
        // Submits a householder verification: the period, building, unit and house codes, the
        // householder's name and phone, housingId and appUserId. They go both in data and as form
        // fields, with the device fields.
        String url = C.getBaseUrl() + C.APP_APPLY_KEY_AUTH_OWNER;
        String json = HttpJsonParamUtil.getInstance().addParam("periods", periods)
                .addParam("facilitiesCode", facilitiesCode).addParam("facilitiesUnitCode", facilitiesUnitCode)
                .addParam("houseCode", houseCode).addParam("hzName", hzName)
                .addParam("hzTelephone", hzTelephone).addParam("housingId", housingId)
                .addParam("appUserId", appUserId)
                .addParam("type", DeviceUtil.getDeviceType()).addParam("version", DeviceUtil
                        .getSystemVersion()).addParam("czly", DeviceUtil.getLoginType()).getJsonParam();

        KLog.d("APP_APPLY_KEY_AUTH_OWNER data > : " + json);

        OkHttpUtils.post().url(url).addParams("data", json).addParams("periods", periods)
                .addParams("facilitiesCode", facilitiesCode).addParams("facilitiesUnitCode", facilitiesUnitCode)
                .addParams("houseCode", houseCode).addParams("hzName", hzName)
                .addParams("hzTelephone", hzTelephone).addParams("housingId", housingId)
                .addParams("appUserId", appUserId)
                .addParams("type", DeviceUtil.getDeviceType()).addParams("version", DeviceUtil
                        .getSystemVersion()).addParams("czly", DeviceUtil.getLoginType()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_APPLY_KEY_AUTH_OWNER response > : " + response);

                    Class cls = GenericUtil.getResolvedType(listener, 0);
                    T resp = (T) new Gson().fromJson(response, cls);

                    // Only "200" confirms the verification.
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
        // Applies for key authorization with eight values plus the device fields, sent both in
        // data and as form fields.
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

                    Class cls = GenericUtil.getResolvedType(listener, 0);
                    T resp = (T) new Gson().fromJson(response, cls);

                    // Success needs "200"; other codes forward the server msg.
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
        // Lists the residents of houseId.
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

                    // Only "200" is success.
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
        // Removes resident personId from houseId.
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

                    // Only "200" confirms the removal.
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
        // Sets a resident's phone. The number goes out under the key telphone, spelled as written,
        // next to houseId and personId.
        String url = C.getBaseUrl() + C.APP_USER_HOUSE_SET_TELEPHONE;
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

                            // Success needs "200".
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
        // Opens a door remotely with a linked elevator call. uuid and the device fields travel
        // only inside data, with no separate form fields.
        String url = C.getBaseUrl() + C.APP_REMOTE_UNLOCK_WITH_ELEVATOR;
        KLog.d("APP_REMOTE_UNLOCK_WITH_ELEVATOR  url > " + url);
        String json = HttpJsonParamUtil.getInstance().addParam("uuid", uuid)
                .addParam("type", DeviceUtil.getDeviceType()).addParam("version", DeviceUtil
                        .getSystemVersion()).addParam("czly", DeviceUtil.getLoginType()).getJsonParam();
        KLog.d("APP_REMOTE_UNLOCK_WITH_ELEVATOR  data: >" + json);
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

                    // Only "200" counts as success.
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
     * Fetches one home-page information item by jpsId.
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

                    // Only "200" is success.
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
        // Lists the houses a person pays for.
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

                    // A null parse or any code other than "200" goes to onError.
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
        // Removes a house from the payment list by record id.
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

                    // Only "200" confirms the removal.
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
        // Adds houseId to personId's payment list.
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

                    // Success needs "200".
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
        // Lists the houses in one unit, identified by housingId, periods, facilitiesCode and
        // facilitiesUnitCode, posting to APP_HOUSES_NEW.
        String url = C.getBaseUrl() + C.APP_HOUSES_NEW;
        String json = HttpJsonParamUtil.getInstance().addParam("housingId", housingId)
                .addParam("periods", periods).addParam("facilitiesCode", facilitiesCode)
                .addParam("facilitiesUnitCode", facilitiesUnitCode)
                .addParam("type", DeviceUtil.getDeviceType()).addParam("version", DeviceUtil
                        .getSystemVersion()).addParam("czly", DeviceUtil.getLoginType()).getJsonParam();

        KLog.d("APP_HOUSES_NEW data > : " + json);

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

                                                                                                                      Class cls = GenericUtil.getResolvedType(listener, 0);
                                                                                                                      T resp =
                                                                                                                              (T) new Gson().fromJson(response,
                                                                                                                                      cls);

                                                                                                                      // Only "200" is success; a null parse gives 暂无数据.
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
    public <T extends BaseResponse> void queryPaymentRecord(String personId, int curPage, int itemsPerPage, final OnHttpListener<T> listener) {
        // Posts personId and the page asked for to APP_PROPERTY_PAY_RECORDS. The response handling
        // matches queryPaymentHouse.
        String url = C.getBaseUrl() + C.APP_PROPERTY_PAY_RECORDS;
        // curPage and itemsPerPage go into data as ints but into the form fields as String.valueOf
        // text, so page 3 appears as 3 in the JSON and as "3" in its own field.
        String json = HttpJsonParamUtil.getInstance().addParam("personId", personId)
                .addParam("curPage", curPage).addParam("itemsPerPage", itemsPerPage)
                .addParam("type", DeviceUtil.getDeviceType()).addParam("version", DeviceUtil
                        .getSystemVersion()).addParam("czly", DeviceUtil.getLoginType()).getJsonParam();

        KLog.d("APP_PROPERTY_PAY_RECORDS data > : " + json);

        OkHttpUtils.post().url(url).addParams("data", json).addParams("personId", personId)
                .addParams("curPage", String.valueOf(curPage)).addParams("itemsPerPage", String.valueOf(itemsPerPage))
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
                                                                                                                      Class cls = GenericUtil.getResolvedType(listener, 0);
                                                                                                                      T resp =
                                                                                                                              (T) new Gson().fromJson(response,
                                                                                                                                      cls);

                                                                                                                      // Only "200" is success.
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
    /**
     * HTTP model implementation. Each request method builds its parameters,
     * posts them and parses the JSON response into a typed result for the listener.
     */

    @Override
    public <T extends BaseResponse> void queryPaymentRecordDetail(final String id, final OnHttpListener<T> listener) {
        // Fetches one payment record. The id argument is sent under the key orderNo; the builder
        // is kept in a variable and read once with getJsonParam.
        String url = C.getBaseUrl() + C.APP_PROPERTY_PAY_RECORD_DETAIL;
        HttpJsonParamUtil jsonParamUtil = HttpJsonParamUtil.getInstance()
                .addParam("orderNo", id)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType());
        String jsonParam = jsonParamUtil.getJsonParam();
        KLog.d("APP_PROPERTY_PAY_RECORD_DETAIL data > : " + jsonParam);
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
                        if(!StringUtils.isEmpty(response)){
                            KLog.d("APP_PROPERTY_PAY_RECORD_DETAIL response > : " + response);
                            Class<T> tClass = GenericUtil.getResolvedType(listener, 0);
                            Gson gson = new Gson();
                            T bean = gson.fromJson(response, tClass);
                            // Success needs "200".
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
     * Fetches the payment items for selected periods. id goes out as houseId and timeclips as
     * proIds, one string passed as given.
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
                            // Only "200" is success.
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
     * Fetches the payment details for a house, with id sent as houseId.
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
                            // A null parse or any code other than "200" goes to onError.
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
     * Fetches the periods of a community; the id argument is sent under the key housingId.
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
                            // Only "200" is success.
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
     * Fetches buildings by period. The first argument, build, is sent as housingId and the second,
     * houseId, as periods, so callers must pass the community first and the period second.
     */
    @Override
    public <T extends BaseResponse> void newQueryBuildingByPeriods(String build, String houseId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_BUILDING_NEW;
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
                            // Success needs "200".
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
     * Fetches units. periods is sent as housingId, build as periods and houseId as facilitiesCode,
     * so callers pass the community, then the period, then the building, in that order.
     */
    @Override
    public <T extends BaseResponse> void newQueryUnitByHousingId(String periods, String build, String houseId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_UNIT_NEW;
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
                            // Only "200" is success.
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
     * Lists the payment items owed on houseId.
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
                            // Only "200" is success.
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
     * Creates a property-payment order from the item ids. The person id is sent under the key
     * persionId, spelled as written.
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
                            // Only "200" confirms the order; the server msg explains other codes.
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
     * Fetches the house-service home information for a community, with id sent as housingId.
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
                            // Success needs "200".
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
     * Fetches a page of services. housingId is sent under the key id, the type argument as curPage
     * and count as itemsPerPage, both turned into text; the device type still goes under the key
     * type.
     */
    @Override
    public <T extends BaseResponse> void selectSetService(String housingId, int type, int count, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_TYPED_SERVICES;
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
                            // Only "200" is success.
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
     * Asks whether house services are available in a community, with id sent as housingId.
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
                            // Only "200" is success.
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
     * Fetches a page of all services. type is sent as curPage and count as itemsPerPage, both as
     * text.
     */
    @Override
    public <T extends BaseResponse> void getHouseServiceMore(String id, int flag, int type, int count, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_SERVICES_ALL;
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
                            KLog.d("APP_PROPERTY_SERVICES_ALL response > : " + response);
                            Class<T> tClass = GenericUtil.getResolvedType(listener, 0);
                            Gson gson = new Gson();
                            T bean = gson.fromJson(response, tClass);
                            // Only "200" is success; a null parse gives 暂无数据.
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
}
