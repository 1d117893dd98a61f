package com.melreza.xch.model.common;

import com.google.gson.Gson;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.ApplyKeysBean;
import com.melreza.xch.constant.C;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.gson.GenericUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;
import com.melreza.xch.utils.okhttp.OkHttpUtils;
import com.melreza.xch.utils.okhttp.builder.PostFormBuilder;
import com.melreza.xch.utils.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

/**
 * Client for the property, housing and parking endpoints. Every call posts to C.getBaseUrl() plus
 * an endpoint path and answers through the listener. The listener gets onFailure when the
 * transport fails or the body is empty. It gets onError when the body parses to nothing or carries
 * a code other than "200", and onSuccess otherwise.
 */
public class HttpModelImple implements HttpModel{
    /**
     * Looks up attendants by revisionId. The value goes out as a JSON object inside the single
     * form field "data", which is the request shape every method here uses except upLoadPhoto.
     */
    @Override
    public <T extends BaseResponse> void queryAttendantByRevisionId(String revisionId, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_REPAIRERGET_ATTENDANT;
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        // The parameters are folded into one JSON string rather than sent as separate form fields,
        // so the server reads them all from the one "data" field.
        String data = HttpJsonParamUtil.getInstance()
                .addParam("revisionId", revisionId)
                .getJsonParam();
        KLog.d("queryAttendant data:" + data);
        postFormBuilder.addParams("data",data);
        postFormBuilder.build().execute
                (new StringCallback() {
                     @Override
                     public void onError(Call call, Exception e) {
                         // A transport error carries no message to the listener. The exception is
                         // dropped and only onFailure is called, the same as for an empty body.
                         listener.onFailure();
                     }

                     @Override
                     public void onResponse(String response) {
                         // An empty body counts as a failure, not as a server error, so the
                         // listener cannot tell it apart from a network error.
                         if(!StringUtils.isEmpty(response)){
                             KLog.d("queryAttendant response:" + response);

                             // T is erased at runtime, so the class for Gson is read from the
                             // listener's first type argument. A listener created without a
                             // concrete type argument cannot supply it.
                             Class type = GenericUtil.getResolvedType(listener, 0);
                             // Unchecked cast: the parsed object is trusted to be the T the
                             // listener declares.
                             T baseResponse = (T) new Gson().fromJson(response, type);

                             // The code is compared as the string "200", not a number. Putting the
                             // constant first means a missing code falls to onError instead of
                             // throwing.
                             if(baseResponse != null && "200".equals(baseResponse.getCode())){
                                 listener.onSuccess(baseResponse);
                             }else{
                                 // A null parse result gets a fixed placeholder message. Otherwise
                                 // the server's own message is passed through unchanged.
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
     * Posts a repair evaluation. Each argument is sent under a JSON key spelled the same as the
     * parameter, and the server sees those keys, so renaming one changes the request.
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
     * Multipart upload of the photos for one review. Unlike the other calls, reviewId travels as a
     * plain form field and not inside a "data" JSON string.
     */
    @Override
    public <T extends BaseResponse> void upLoadPhoto(String reviewId, List<File> upfiles, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_REPAIR_COMMENT_UPLOAD_PHOTO;
        // The builder starts without a URL. The URL is set after the files are added, and it must
        // be in place before build() is called.
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        // Each file gets its own indexed part name. For three files the names are "file[0][0]",
        // "file[1][0]" and "file[2][0]". An empty list sends only reviewId, and a null list throws
        // here.
        for(int i = 0; i < upfiles.size(); i++){
            // The file's own name is used as the part's file name, so two files with the same name
            // still go out as separate parts.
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
     * Sends a reconsideration request for a revision, with the free-text content as its second
     * key.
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
     * Despite the method's name, the value sent is a repair id, under the key "repairId".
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
     * Lists the periods of one housing estate. Only housingId is sent.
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
     * Lists buildings within a housing estate. The periods value narrows the result and is sent as
     * given, even if empty.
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
     * Lists units, narrowed by estate, periods and facilitiesCode together. The three keys must
     * match the values used for the building query.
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
     * Applies for door keys by sending the whole bean as the "data" JSON.
     */
    @Override
    public <T extends BaseResponse> void applyDoorKeys(ApplyKeysBean applyKeysBean, final OnHttpListener<T> tOnHttpListener) {
        String url = C.getBaseUrl() + C.APP_APPLY_KEY;
        // The JSON keys here come from the ApplyKeysBean field names, so renaming a field changes
        // the request. Gson's default settings leave out fields that are null.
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
     * Reports a banner click. The ten values are sent as flat string keys in "data".
     */
    @Override
    public <T extends BaseResponse> void addAppDsfInfo(String username, String dsfUser, String housingId, String type, String realName, String sources, String remark, String palate, String palateId, String paltateContent, final OnHttpListener<T> tOnHttpListener) {
        String url = C.getBaseUrl() + C.APP_BANNER_CLICK_CALLBACK;
        // The parameter spelled paltateContent goes out under the key "palateContent". The server
        // sees the key, not the parameter name.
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
     * Looks up a person by phone number. The number is sent under the key "identifier", not "tel".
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
     * Fetches the parking lots tied to one person within one estate. uuid is sent alongside
     * personId and housingId.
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
     * Changes the car assigned to a parking space. The space is named by uuid, the car by license,
     * and type is forwarded to the server unchanged.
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
     * Registers a car with fourteen string fields. type is added last although it is the fifth
     * parameter; only the key names, not the order of parameters, decide what the server receives.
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
     * Lists the cars registered to a phone number within an estate. The number is sent under the
     * key "customerPhone".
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

}
