package com.melreza.xch.model.common;

import com.google.gson.Gson;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.property.AddRevisionsBean;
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

// HTTP request methods for door keys, house details, house phone, payments and repair records.
// Each method builds its JSON payload, posts it, and passes the parsed response or failure to the listener.
public class HttpModelImple implements HttpModel {
    /**
     * Deletes a door key by uuid. Every method in this class reports in the same three ways.
     * onFailure means a transport error or an empty body. onError carries the server message for
     * any code other than "200". onSuccess receives the parsed response.
     */
    @Override
    public <T extends BaseResponse> void delDoorKey(String uuid, final OnHttpListener<T> listener){
        // The base URL is read on every call, so a change to C.getBaseUrl() takes effect from the
        // next request on.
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
                        // The exception is dropped, so the listener cannot tell a timeout from any
                        // other transport error.
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(String response) {
                        // StringUtils.isEmpty decides between this parse path and onFailure, so a
                        // body of only spaces is still handed to Gson.
                        if(!StringUtils.isEmpty(response)) {
                            KLog.d("APP_DELETE_UNUSE_DOORKEY response > ",response);
                            // The class Gson parses into comes from the listener's first type
                            // argument, so the listener's declared type decides the response
                            // class, not the T inferred at this call. The same lookup is repeated
                            // in every callback below.
                            Class clazz = GenericUtil.getResolvedType(listener, 0);
                            // The cast is unchecked, so a mismatch between clazz and T only shows
                            // up later, where the listener uses the result. Gson returns null here
                            // for a body that holds no JSON value. A body that is not valid JSON
                            // makes this line throw, and then none of the three listener methods
                            // is called.
                            T t = (T) new Gson().fromJson(response, clazz);
                            // The code has to be the string "200". A numeric field or any other
                            // value goes to onError. Calling equals on the literal sends a null
                            // code to the error path instead of throwing.
                            if(t!=null && "200".equals(t.getCode())){
                                listener.onSuccess(t);
                            }else{
                                // A null parse result carries no server message, so the fixed
                                // no-data text is passed instead. Otherwise the listener gets the
                                // server's msg as it is, which may itself be null.
                                listener.onError((t==null)?"暂无数据":t.getMsg());
                            }
                        }else {
                            // An empty or null body is reported like a transport failure, with no
                            // message, not as a server error.
                            listener.onFailure();
                        }
                    }
                });
    }

    /**
     * Fetches the door keys of an owner's house. housingId, houseId and facilitiesType are all
     * sent as strings, null included if the caller passes null.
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
     * Submits a key application. It carries the applicant (uuid, personId, username, isOwner), the
     * requested status, and the house location fields housingId, periods, building and unit.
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
     * Sets the key status of one applicant for one house.
     */
    @Override
    public <T extends BaseResponse> void authKey(String applyUserId, String houseId, String status, final OnHttpListener<T> listener){
        String url = C.getBaseUrl()+ C.APP_AUTH_KEY;
        String data = HttpJsonParamUtil.getInstance().addParam("applyUserId",applyUserId).addParam("houseId",houseId).addParam("status",status).getJsonParam();
        KLog.d("APP_AUTH_KEY data:"+data);
        // applyUserId, houseId and status are sent twice: inside the JSON "data" field and again
        // as plain form fields. Changing one copy without the other makes the two disagree.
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
     * Updates the isTop flag of the key identified by uuid. isTop is sent as a string exactly as
     * given.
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
     * Updates the isCommon flag of the key identified by uuid. isCommon is sent as a string
     * exactly as given.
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
     * Requests one page of door-opening records from APP_OPENDOOR_RECORDS. getDoorRecord sends the
     * same four fields to APP_OPENDOOR_RECORDS_NEW.
     */
    @Override
    public <T extends BaseResponse> void queryOpenInfoByPaging(String personId, String curPage, String itemsPerPage, String houseId, final OnHttpListener<T> listener){
        String url = C.getBaseUrl()+ C.APP_OPENDOOR_RECORDS;
        // curPage and itemsPerPage must be decimal integer strings. Integer.valueOf throws
        // NumberFormatException on null or on text such as "1a", before any request is built. They
        // go into the payload as JSON numbers, so "2" is sent as 2, while personId and houseId
        // stay strings.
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
        String url = C.getBaseUrl()+ C.APP_OPENDOOR_RECORDS_NEW;
        // As in queryOpenInfoByPaging, a null or non-numeric curPage or itemsPerPage throws here,
        // and no request is sent.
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
     * Requests a payment order for the dwelling located by housingId, periods, building, unit and
     * floorHouse.
     */
    @Override
    public <T extends BaseResponse> void paymentOrder(String housingId, String periods, String building,String unit,String floorHouse, final OnHttpListener<T> listener) {
        String url = C.getBaseUrl()+ C.APP_PROPERTY_PAYMENT_ORDER;
        // The URL is fixed on the builder before the payload is added. The form field is attached
        // afterwards through the same builder.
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
     * Submits a new repair request from the bean. The response is handled like every other call
     * here.
     */
    @Override
    public <T extends BaseResponse> void addRevisionList(AddRevisionsBean bean, final OnHttpListener<T> listener) {
        String url= C.getBaseUrl()+C.APP_PROPERTY_REPAIR_APPLY;
        // The payload is the whole bean serialized by Gson. Its field names come from the bean's
        // fields, and a default Gson leaves null fields out, so unset fields are absent rather
        // than sent as null.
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
     * Uploads the photos for one repair record as a multipart form. Every file is added before the
     * URL and revisionId.
     */
    @Override
    public <T extends BaseResponse> void upLoadRepairPhoto(String revisionId, List<File> mFiles, final OnHttpListener<T> listener) {
        String url= C.getBaseUrl()+C.APP_PROPERTY_REPAIR_UPLOAD_PHOTO;
        PostFormBuilder builder= OkHttpUtils.post();
        // Each file gets its own form field named file[i][0], carrying the file's own name. For
        // example, three files go out as file[0][0], file[1][0] and file[2][0]. An empty list
        // sends only revisionId, and a null list throws here.
        for (int i = 0; i < mFiles.size(); i++) {
            builder.addFile("file["+i+"][0]", mFiles.get(i).getName(), mFiles.get(i));
        }
        // Unlike the other requests here, revisionId travels as a plain form field, with no JSON
        // "data" wrapper.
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
     * Requests the repair records of one person for a housingId, optionally narrowed by
     * handleType.
     */
    @Override
    public <T extends BaseResponse> void queryRevisionListByPaging(String personId, String housingId, String handleType, final OnHttpListener<T> listener){
        String url= C.getBaseUrl()+C.APP_PROPERTY_REPAIR_RECORDS;
        PostFormBuilder builder= OkHttpUtils.post().url(url);
        // handleType must not be null, because the branch below calls equals on it before any
        // request is built. Any value other than "0" is sent unchanged as handleType.
        String data;
        // handleType "0" means no filter by handling state
        if (handleType.equals("0")) {
            data = HttpJsonParamUtil.getInstance()
                    .addParam("personId",personId).addParam("housingId",housingId)
                    .getJsonParam();
        } else {
            data = HttpJsonParamUtil.getInstance()
                    .addParam("personId",personId).addParam("housingId",housingId).addParam("handleType",handleType)
                    .getJsonParam();
        }
        // The payload is attached only after the branch above, so both forms of the query travel
        // under the same "data" field.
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
     * Fetches the detail of one repair record by revisionId.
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
     * Cancels one repair record by revisionId. The server's code alone decides success.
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

}
