package com.melreza.xch.model.common;

import android.content.Context;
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

public class HttpModelImple implements HttpModel {


    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public HttpModelImple() {
    }

    public HttpModelImple(Context context) {
    }

    /**
     * 上传文件
     */
    @Override
    public <T extends BaseResponse> void commonUploadFile(List<File> files, int compress, String projectName, String moduleName,
                                                          final OnHttpListener<T> listener) {

        String url = "http://file.example:82/common-upload/commonUpload/upload";

        HashMap<String, String> params = new HashMap<>();
        params.put("compress", String.valueOf(compress));
        params.put("projectName", projectName);
        params.put("moduleName", moduleName);

        OkhttpUtil.okHttpUploadListFile(url, params, files, "files", "image", new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(String response) {

                KLog.d("commonUploadFile response > : " + response);

                if (!StringUtils.isEmpty(response)) {
                    Class<T> clx = GenericUtil.getResolvedType(listener, 0);  //解析泛型
                    Gson gson = new Gson();
                    T entity = gson.fromJson(response, clx);

                    //接口处理逻辑，具体业务不一样，处理不一样
                    if (entity != null && "0".equals(entity.getCode())) {
                        listener.onSuccess(entity);
                    } else {
                        listener.onError(entity == null ? "上传失败" : entity.getMsg());
                    }
                } else {
                    listener.onFailure();
                }
            }
        });
    }


    @Override
    public <T extends BaseResponse> void checkInputContact(final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_CHECK_INPUT_CONTACT;
        KLog.d("APP_CHECK_INPUT_CONTACT no data ");
        OkHttpUtils.post()//
                .url(url)                //地址
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
                KLog.d("APP_CHECK_INPUT_CONTACT  onFailure: >");
            }

            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    KLog.d("APP_CHECK_INPUT_CONTACT  response: >" + response);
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


    //app远程开门
    @Override
    public <T extends BaseResponse> void emoteUnlockApp(String userName, String
            deviceDirectory, String type,
                                                        String version, final OnHttpListener<T> listener) {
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
                        if (!StringUtils.isEmpty(response)) {
                            KLog.d("APP_REMOTE_UNLOCK  response: >" + response);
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


    //领取页面预领取红包
    @Override
    public <T extends BaseResponse> void preGetRedPacket(String housingId, String
            personId, final OnHttpListener<T> listener) {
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
                        KLog.d("APP_PREGET_REDPACK  response: >" + response);
                        if (!StringUtils.isEmpty(response)) {
                            Class<T> clx = GenericUtil.getResolvedType(listener, 0);  //解析泛型
                            Gson gson = new Gson();
                            T entity = gson.fromJson(response, clx);

                            if (entity != null && "201".equals(entity.getCode()) || "202".equals(entity.getCode())) {
                                listener.onSuccess(entity);

                            } else if ("401".equals(entity.getCode()) || "403".equals(entity.getCode())) {
                            } else if ("203".equals(entity.getCode())) {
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
                        KLog.d("APP_GET_REDPACK response: >" + response);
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


    //获得红包后的通讯
    @Override
    public <T extends BaseResponse> void updateRedReadNum(String uuid, final OnHttpListener<T>
            listener) {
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
                        KLog.d("APP_INDEX_NOTICE response >" + response);
                        if (!StringUtils.isEmpty(response)) {
                            Class<T> clx = GenericUtil.getResolvedType(listener, 0);  //解析泛型
                            Gson gson = new Gson();
                            T entity = gson.fromJson(response, clx);

                            if ("200".equals(entity.getCode())) {
                                listener.onSuccess(entity);
                            } else if ("300".equals(entity.getCode())) {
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
        String url = "http://" + C.sphoneHttpServer + C.QSTappaccesstokenUrl;
        String str = new String(Base64.encode(C.sphoneUUID.getBytes(), Base64.NO_WRAP));

        OkHttpUtils.get()
                .url(url)

                .addParams("devUserName", devUserName)
                .addHeader("Authorization", ("Basic " + str).trim())
                .addHeader("ContentType", "application/x-www-form-urlencoded")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                listener.onFailure();
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                KLog.d("QSTappaccesstoken", response);
                if (!StringUtils.isEmpty(response)) {
                    Class<T> clx = GenericUtil.getResolvedType(listener, 0);  //解析泛型
                    Gson gson = new Gson();
                    T entity = gson.fromJson(response, clx);
                    if (entity != null) {
                        listener.onSuccess(entity);
                    } else {
                        listener.onError("门禁终端登录失败！");
                    }
                }
            }
        });
    }

    //通过门禁登录获取的token获取设备
    @Override
    public void QSTRemoteUnlock_GetDoors(String tenantCode, String devUserName, String accessToken, OnHttpListener<BluetoothDeviceResponse> listener) {
        String url = "http://" + C.sphoneHttpServer + C.QSTRemoteUnlockGetDoorsURL;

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
                    JsonArray jsonArray = new JsonParser().parse(response).getAsJsonArray();
                    MmkvSpUtil.getMmkvSp().encodeObj("BluetoothDeviceBean_jsonArray", response);
                    ArrayList<BluetoothDeviceBean> list = new ArrayList<>();
                    if (jsonArray != null) {
                        Iterator iterator = jsonArray.iterator();
                        while (iterator.hasNext()) {
                            JsonElement json = (JsonElement) iterator.next();
                            BluetoothDeviceBean entity = new Gson().fromJson(json, BluetoothDeviceBean.class);
                            list.add(entity);
                        }
                        BluetoothDeviceResponse bluetoothDeviceResponse = new BluetoothDeviceResponse();
                        bluetoothDeviceResponse.setBluetoothDeviceBeans(list);
                        listener.onSuccess(bluetoothDeviceResponse);
                    } else {
                        listener.onError("获取失败");
                    }
                }
            }
        });
    }


    //添加消息的通知id和人的关联关系
    @Override
    public <T extends BaseResponse> void addNoticePerRelation(String userName, String
            personId, String housingId, String noticeId, final OnHttpListener<T> listener) {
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
                        if (!StringUtils.isEmpty(response)) {
                            KLog.d("APP_SET_MESSAGE_READ response > : " + response);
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


    //将全部未读信息至为已读
    @Override
    public <T extends BaseResponse> void addBatchNoticePerRelation(String personId, String
            housingId, final OnHttpListener<T> listener) {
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


}
