/*
 * Fetches the repair records for a user and house, and cancels a record by id, on behalf of a
 * fragment-hosted view. Both requests follow the same path. A JSON payload with the request fields
 * plus device type, system version and login type is posted as the form field "data", and the
 * reply is parsed by Gson. The view then gets either its matching success callback or errorData
 * with the caller's tag. The fragment bounds each request's lifetime and supplies the Context.
 */
package com.melreza.xch.mvpImpl.presenter.property.repair;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.property.QueryRevisionsByPagingResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class PropertyRepairRecordsPresenter extends BasePresenterImpl<PropertyRepairRecordsContact.view>
        implements PropertyRepairRecordsContact.presenter {

    private LifecycleBaseFragment mFragment;
    private ApiService apiService;

    public PropertyRepairRecordsPresenter(PropertyRepairRecordsContact.view view,LifecycleBaseFragment fragment) {
        super(view);
        mFragment=fragment;
        apiService=new ApiServiceImpl();
    }

    @Override
    public Context getContext(){
        // Delegates to the fragment, so this can return null while the fragment is not attached.
        return mFragment.getContext();
    }



    /**
     * 获取维修记录
     *
     * @param mUserId    用户的Id
     * @param mHousingId 房屋Id
     * @param handleType 处理类型，为"0"时不按类型筛选
     * @param tag        接口标识
     */
    @Override
    public void getRepairRecords(String mUserId, String mHousingId,String handleType, String tag) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_REPAIR_RECORDS;
        KLog.d("APP_PROPERTY_REPAIR_RECORDS url > " + url);

        String param;
        // A handleType of "0" leaves the handleType field out entirely. Any other value, null
        // included, takes the else branch and is sent as handleType.
        if ("0".equals(handleType)){//查詢全部維修
            param = HttpJsonParamUtil.getInstance()
                    .addParam("personId", mUserId)
                    .addParam("housingId", mHousingId)
                    .addParam("type", DeviceUtil.getDeviceType())
                    .addParam("version", DeviceUtil.getSystemVersion())
                    .addParam("czly", DeviceUtil.getLoginType())
                    .getJsonParam();
        }else {
            param = HttpJsonParamUtil.getInstance()
                    .addParam("personId", mUserId)
                    .addParam("housingId", mHousingId)
                    .addParam("handleType",handleType)
                    .addParam("type", DeviceUtil.getDeviceType())
                    .addParam("version", DeviceUtil.getSystemVersion())
                    .addParam("czly", DeviceUtil.getLoginType())
                    .getJsonParam();
        }

        KLog.d("APP_PROPERTY_REPAIR_RECORDS data:>"+ param);


        // The subscription is tied to the fragment's lifecycle, and callbacks run on the main
        // thread.
        RxHttp.postForm(url)
                .add("data",param)
                .asGsonFixedParser(QueryRevisionsByPagingResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(s -> {
                    // Unlike the other requests, "300" is also accepted as success and handed to
                    // getRepairRecords, so that callback must cope with a "300" body. Any other
                    // code, such as "500", reaches errorData with the server's msg.
                    if (s == null || !("200".equals(s.getCode()) || "300".equals(s.getCode()))) {
                        view.errorData(s == null ? "访问错误" : s.getMsg(), tag);
                    } else {
                        view.getRepairRecords(s,tag);
                    }
                }, error -> view.errorData("请求失败,请稍后再试!", tag));
    }

    @Override
    public void cancelRepairRecordByID(String revisionId, String tag) {
        // Sends only the record id. On success the view receives the bare BaseResponse, and this
        // presenter does not refetch the list.
        String url = C.getBaseUrl() + C.APP_PROPERTY_REPAIR_CANCEL;
        KLog.d("APP_PROPERTY_REPAIR_CANCEL url > " + url);
        String param = HttpJsonParamUtil.getInstance()
                .addParam("revisionId", revisionId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_PROPERTY_REPAIR_CANCEL data:>"+ param);

        RxHttp.postForm(url)
                .add("data", param)
                .asGsonFixedParser(BaseResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(s -> {
                    // Only "200" is success here, so a "300" reply to a cancel goes to errorData,
                    // not cancelRepairRecordByID.
                    if (s == null || !"200".equals(s.getCode())) {
                        view.errorData(s == null ? "访问错误" : s.getMsg(), tag);
                    } else {
                        view.cancelRepairRecordByID(s,tag);
                    }
                }, error -> view.errorData("请求失败,请稍后再试!", tag));
    }
}
