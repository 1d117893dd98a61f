/*
 * Sends the requests for a public repair screen: the appointment time list, the list of repair
 * types, photo upload for a record and submission of a repair record. It answers through the
 * PropertyRepairPostPublicContact view. Each call posts a form to a base URL from C, ties the
 * subscription to the fragment's lifecycle and passes the caller's tag back untouched. A reply
 * whose code is the string "200" goes to the matching typed callback; a null body, another code or
 * a failed request goes to errorData.
 */
package com.melreza.xch.mvpImpl.presenter.property.repair;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.property.RepairPreTimeResponse;
import com.melreza.xch.bean.homepage.property.RepairTypeResponse;
import com.melreza.xch.bean.property.AddRevisionsBean;
import com.melreza.xch.bean.property.AddRevisionsResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.GsonUtils;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttp$FormParam;

public class PropertyRepairPostPublicPresenter extends BasePresenterImpl<PropertyRepairPostPublicContact.view>
        implements PropertyRepairPostPublicContact.presenter {

    private ApiService apiService;

    /**
     * This is the lifecycle owner for every subscription and the source of getContext.
     */
    private LifecycleBaseFragment mFragment;

    public PropertyRepairPostPublicPresenter(PropertyRepairPostPublicContact.view view, LifecycleBaseFragment fragment) {
        super(view);
        mFragment = fragment;
        apiService = new ApiServiceImpl();
    }


    //预约时间列表
    @Override
    public void queryPreTimeList(String userId, String housingId, String tag) {
        String url = C.getBaseUrl() + C.APP_QUERY_PRETIME_LIST;

        KLog.d("APP_QUERY_PRETIME_LIST url > " + url);
        // userId and housingId with the three device fields are packed into "data" and also sent
        // as separate fields, so both copies must change together.
        String data = HttpJsonParamUtil.getInstance()
                .addParam("userId",userId)
                .addParam("housingId",housingId)
                .addParam("type" ,DeviceUtil.getDeviceType())
                .addParam("version",DeviceUtil.getSystemVersion())
                .addParam("czly",DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_QUERY_PRETIME_LIST data > : " + data);

        // asOnMain disposes the request with the fragment and runs the callbacks on the main
        // thread. A failure before a body arrives skips the code check and shows the fixed retry
        // message.
        RxHttp.postForm(url)
                .add("userId",userId)
                .add("housingId",housingId)
                .add("data",data)
                .add("type" ,DeviceUtil.getDeviceType())
                .add("version",DeviceUtil.getSystemVersion())
                .add("czly",DeviceUtil.getLoginType())
                .asGsonFixedParser(RepairPreTimeResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response ->  {
                            if(response != null && "200".equals(response.getCode())){
                                view.queryPreTimeList(response,tag) ;
                            }else{
                                view.errorData(response == null ? "访问错误" : response.getMsg(),tag);
                            }
                        } ,
                        info -> view.errorData("请求失败,请稍后再试!",tag));
    }


    //类型列表
    @Override
    public void queryRepairTypeList(String userId,String tag) {

        String url = C.getBaseUrl() + C.APP_QUERY_REPAIRTYPE_LIST;

        KLog.d("APP_QUERY_REPAIRTYPE_LIST url > " + url);
        // Only userId and the device fields are packed here; no housing id is sent with this
        // request.
        String data = HttpJsonParamUtil.getInstance()
                .addParam("userId",userId)
                .addParam("type" ,DeviceUtil.getDeviceType())
                .addParam("version",DeviceUtil.getSystemVersion())
                .addParam("czly",DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_QUERY_REPAIRTYPE_LIST data > : " + data);

        RxHttp.postForm(url)
                .add("userId",userId)
                .add("data",data)
                .add("type" ,DeviceUtil.getDeviceType())
                .add("version",DeviceUtil.getSystemVersion())
                .add("czly",DeviceUtil.getLoginType())
                .asGsonFixedParser(RepairTypeResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response ->  {
                    // Any code other than "200" forwards the server's msg, while a null body gets
                    // the fixed access-error text instead.
                    if(response != null && "200".equals(response.getCode())){
                        view.queryRepairTypeList(response,tag) ;
                    }else{
                        view.errorData(response == null ? "访问错误" : response.getMsg(),tag);
                    }
                } ,
                info -> view.errorData("请求失败,请稍后再试!",tag));


    }


    //上传照片
    @Override
    public void upLoadRepairPhoto(String revisionId, List<File> list, String tag) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_REPAIR_UPLOAD_PHOTO;

        KLog.d("APP_PROPERTY_REPAIR_UPLOAD_PHOTO url > " + url);

        // This is a multipart form with revisionId as its only text part, so an empty list still
        // sends the request with no file parts.
        RxHttp$FormParam formParam = RxHttp.postForm(url)
                .setMultiForm()
                .add("revisionId" ,revisionId);

        for (int i = 0; i < list.size(); i++) {
            File file = list.get(i);
            // Index i fills the first bracket and the second is always 0; for example, two photos
            // become file[0][0] and file[1][0].
            formParam.addFile("file[" + i + "][0]", file.getName(), file);
        }
        formParam.asUpload(progress -> {
                    int currentProgress = progress.getProgress(); //当前进度 0-100
                    long currentSize = progress.getCurrentSize(); //当前已上传的字节大小
                    long totalSize = progress.getTotalSize();     //要上传的总字节大小
                    // Only percentages divisible by ten are logged, and the size is shown as a
                    // ratio; for example, 512 of 1024 bytes prints 0.5. The cast makes this a
                    // floating division, so a zero total prints NaN or Infinity rather than
                    // throwing.
                    if(currentProgress % 10 == 0){
                        KLog.d("UPLOAD PHOTO 进度 : " + currentProgress + " || 大小:" + (double) currentSize / totalSize);
                    }
                }, AndroidSchedulers.mainThread())
                .as(RxLife.as(mFragment))
                .subscribe(result -> {
                    KLog.d("upLoadPrepair", GsonUtils.toJson(result));
                    // The raw result is re-parsed into BaseResponse here rather than by a typed
                    // parser, and binding uses RxLife.as instead of asOnMain. The result is then
                    // held to the same "200" rule.
                    BaseResponse userinfoResponse = GsonUtils.parse(BaseResponse.class,result);
                    if(userinfoResponse != null && "200".equals(userinfoResponse.getCode())){
                        view.upLoadRepairPhoto(userinfoResponse,tag) ;
                    }else{
                        view.errorData(userinfoResponse == null ? "访问错误" : userinfoResponse.getMsg(),tag);
                    }
                }, info -> {
                    // On failure the view receives the library's error text rather than a fixed
                    // one, after info.show is given the upload-failed text.
                    String errorMsg = info.getErrorMsg();
                    Log.d("RxHttp errorMsg","errorMsg >" + errorMsg);
                    info.show("上传失败,请稍后再试!");
                    view.errorData(errorMsg,tag);
                });

    }


    //添加维护
    @Override
    public void addRevision(AddRevisionsBean revisionsBean, String tag) {

        String url = C.getBaseUrl() + C.APP_PROPERTY_REPAIR_APPLY;

        KLog.d("APP_PROPERTY_REPAIR_APPLY url > " + url);

        // A plain Gson serializes the bean against its declared class. The result is the only
        // payload, sent as "data" alongside the device fields.
        Gson gson = new Gson();
        String data = gson.toJson(revisionsBean,AddRevisionsBean.class);
        KLog.d("APP_PROPERTY_REPAIR_APPLY data:" + data);

        //这个参数使用data
        RxHttp.postForm(url).
                add("data",data).
                add("type" ,DeviceUtil.getDeviceType()).
                add("version",DeviceUtil.getSystemVersion()).
                add("czly",DeviceUtil.getLoginType()).
                asGsonFixedParser(AddRevisionsResponse.class).
                as(RxLife.asOnMain(mFragment)).
                subscribe(result -> {
                            if(result != null && "200".equals(result.getCode())){
                                view.addRevision(result,tag) ;
                            }else{
                                view.errorData(result == null ? "访问错误" : result.getMsg(),tag);
                            }
                        },
                        info -> view.errorData("请求失败,请稍后再试!",tag));
    }

    @Override
    public Context getContext() {
        // The context comes from the fragment rather than the view, even though the view contract
        // also declares getContext.
        return mFragment.getContext();
    }

}
