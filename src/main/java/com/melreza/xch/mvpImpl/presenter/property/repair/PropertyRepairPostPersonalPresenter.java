/*
 * Sends the requests for a personal repair screen: it loads the user's houses, loads the
 * appointment time list, submits a repair record and uploads its photos. Each method builds a form
 * POST on a base URL from C, logs the URL and payload, parses the reply and binds the subscription
 * to the fragment given at construction. Results go back through the view with the caller's tag
 * unchanged, so one view can tell replies apart. A code equal to the string "200" reaches the
 * matching typed callback, and anything else reaches errorData.
 */
package com.melreza.xch.mvpImpl.presenter.property.repair;

import android.content.Context;
import android.util.Log;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.property.RepairPreTimeResponse;
import com.melreza.xch.bean.house.UserHousesResponse;
import com.melreza.xch.bean.property.AddRevisionsBean;
import com.melreza.xch.bean.property.AddRevisionsResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.gson.GsonFixedUtil;
import com.melreza.xch.utils.network.tool.GsonUtils;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;
import com.melreza.xch.utils.network.tool.HttpParamUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttp$FormParam;

public class PropertyRepairPostPersonalPresenter extends BasePresenterImpl<PropertyRepairPostPersonalContact.view>
        implements PropertyRepairPostPersonalContact.presenter {

    private ApiService apiService;

    /**
     * Supplies both the lifecycle that RxLife binds every request to and the Context returned by
     * getContext.
     */
    private LifecycleBaseFragment mFragment;

    public PropertyRepairPostPersonalPresenter(PropertyRepairPostPersonalContact.view view, LifecycleBaseFragment fragment) {
        super(view);
        mFragment = fragment;
        apiService = new ApiServiceImpl();
    }


    //获取当前用户的房产
    @Override
    public void queryHouseByPersonIdYDD(String personId, String housingId, String tag) {
        String url = C.getBaseUrl() + C.APP_USER_HOUSES;

        KLog.d("APP_USER_HOUSES" ,"url > " + url);
        // The same five values are sent twice: once packed into one string as the "data" field and
        // again as separate form fields below, so a change to one list must be mirrored in the
        // other.
        String data = HttpParamUtil.getInstance()
                .addParam("personId",personId)
                .addParam("housingId",housingId)
                .addParam("type" ,DeviceUtil.getDeviceType())
                .addParam("version",DeviceUtil.getSystemVersion())
                .addParam("czly",DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_USER_HOUSES","data >" + data);
        // RxLife.asOnMain disposes the request with the fragment and runs the callbacks on the
        // main thread. A transport or parse failure skips the code check and reaches errorData
        // with a fixed retry message.
        RxHttp.postForm(url)
                .add("data",data)
                .add("personId",personId)
                .add("housingId",housingId)
                .add("type" ,DeviceUtil.getDeviceType())
                .add("version",DeviceUtil.getSystemVersion())
                .add("czly",DeviceUtil.getLoginType())
                .asGsonFixedParser(UserHousesResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response ->  {
                            // Putting the literal first keeps a null code from throwing; for
                            // example, a code of "200" goes to the typed callback, while "500" or
                            // null goes to errorData.
                            if(response != null && "200".equals(response.getCode())){
                                view.queryHouseByPersonIdYDD(response,tag) ;
                            }else{
                                // A null parsed body gets the fixed message; otherwise the
                                // server's own msg is passed on as it is.
                                view.errorData(response == null ? "访问错误" : response.getMsg(),tag);
                    }
                } ,
                info -> view.errorData("请求失败,请稍后再试!",tag));
    }

    //预约时间列表
    @Override
    public void queryPreTimeList(String userId, String housingId, String tag) {
        String url = C.getBaseUrl() + C.APP_QUERY_PRETIME_LIST;

        KLog.d("APP_QUERY_PRETIME_LIST url > " + url);
        // This uses the same scheme as the house query: userId and housingId plus the three device
        // fields go into the packed "data" string and also as flat fields. Here HttpJsonParamUtil
        // does the packing instead of HttpParamUtil.
        String data = HttpJsonParamUtil.getInstance()
                .addParam("userId",userId)
                .addParam("housingId",housingId)
                .addParam("type" ,DeviceUtil.getDeviceType())
                .addParam("version",DeviceUtil.getSystemVersion())
                .addParam("czly",DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_QUERY_PRETIME_LIST data > : " + data);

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


    //添加维护
    @Override
    public void addRevision(AddRevisionsBean revisionsBean, String tag) {

        String url = C.getBaseUrl() + C.APP_PROPERTY_REPAIR_APPLY;

        KLog.d("APP_PROPERTY_REPAIR_APPLY url > " + url);

        // GsonFixedUtil turns the whole bean into one string. Its fields are not also sent flat,
        // so the server sees them only inside "data".
        String data = GsonFixedUtil.toJson(revisionsBean);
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
    public void upLoadRepairPhoto(String revisionId, List<File> list, String tag) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_REPAIR_UPLOAD_PHOTO;

        KLog.d("APP_PROPERTY_REPAIR_UPLOAD_PHOTO url > " + url);

        // A multipart form is needed because files follow. revisionId is the only text part, so an
        // empty list still posts a request carrying just the id.
        RxHttp$FormParam formParam = RxHttp.postForm(url)
                .setMultiForm()
                .add("revisionId" ,revisionId);

        // Each file gets its own indexed field with a fixed second index; for example, three
        // photos become file[0][0], file[1][0] and file[2][0], each sent under the file's own
        // name.
        for (int i = 0; i < list.size(); i++) {
            File file = list.get(i);
            formParam.addFile("file[" + i + "][0]", file.getName(), file);
        }
        // Progress events arrive on the main thread and are only logged, and only when the
        // percentage is divisible by ten; for example, 30 is logged while 35 is not.
        formParam.asUpload(progress -> {
                    int currentProgress = progress.getProgress(); //当前进度 0-100
                    long currentSize = progress.getCurrentSize(); //当前已上传的字节大小
                    long totalSize = progress.getTotalSize();     //要上传的总字节大小
                    if(currentProgress % 10 == 0){
                        KLog.d("UPLOAD PHOTO 进度 : " + currentProgress + " || 大小:" + currentSize + "/" + totalSize);
                    }
                }, AndroidSchedulers.mainThread())
                .as(RxLife.as(mFragment))
                .subscribe(result -> {
                    // The reply is re-parsed into BaseResponse here by GsonUtils rather than by a
                    // typed parser, and binding uses RxLife.as rather than asOnMain. The reply is
                    // then held to the same "200" rule.
                    KLog.d("upLoadPrepair",GsonUtils.toJson(result));
                    BaseResponse userinfoResponse = GsonUtils.parse(BaseResponse.class,result);
                    if(userinfoResponse != null && "200".equals(userinfoResponse.getCode())){
                        view.upLoadRepairPhoto(userinfoResponse,tag) ;
                    }else{
                        view.errorData(userinfoResponse == null ? "访问错误" : userinfoResponse.getMsg(),tag);
                    }
                }, info -> {
                    // On failure the view receives the library's own error text rather than a
                    // fixed one, after info.show is given the upload-failed text.
                    String errorMsg = info.getErrorMsg();
                    Log.d("RxHttp errorMsg","errorMsg >" + errorMsg);
                    info.show("上传失败,请稍后再试!");
                    view.errorData(errorMsg,tag);
                });

    }


    @Override
    public Context getContext() {
        // Delegates to the fragment, not the view, so the result depends on the fragment's state
        // when this is called.
        return mFragment.getContext();
    }



}
