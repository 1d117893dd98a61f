/*
 * Submits a reconsideration request for a repair record from an activity-backed view. The record
 * id and the text are posted as revisionId and reconsiderContent inside the JSON "data" form
 * field, together with device type, system version and login type. The BaseResponse goes to
 * addReconsider on code "200" and to errorData otherwise, carrying the caller's tag either way.
 */
package com.melreza.xch.mvpImpl.presenter.property.repair;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class PropertyRepairReviewPresenter extends BasePresenterImpl<PropertyRepairReviewContact.view>
        implements PropertyRepairReviewContact.presenter {

    /**
     * Serves as the lifecycle owner for the request and as the Context returned by getContext.
     */
    private LifecycleBaseActivity mActivity;
    private ApiService apiService;

    public PropertyRepairReviewPresenter(PropertyRepairReviewContact.view view,LifecycleBaseActivity activity) {
        super(view);
        mActivity=activity;
        apiService=new ApiServiceImpl();
    }

    @Override
    public Context getContext(){
        return mActivity;
    }


    /**
     * 申请复议
     *
     * @param id      维修记录的Id
     * @param content 复议的内容
     * @param tag     接口标识
     */
    @Override
    public void addReconsider(String id, String content, String tag) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_REPAIR_REVIEW;
        KLog.d("APP_PROPERTY_REPAIR_REVIEW url > " + url);
        // content is sent unchanged, and an empty or null value is not rejected here.
        String param = HttpJsonParamUtil.getInstance()
                .addParam("revisionId", id)
                .addParam("reconsiderContent", content)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_PROPERTY_REPAIR_REVIEW data:>"+ param);

        RxHttp.postForm(url)
                .add("data", param)
                .asGsonFixedParser(BaseResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(s -> {
                    // A null parsed body and a non-"200" code both end in errorData. The first
                    // carries a fixed message and the second the server's msg.
                    if (s == null || !"200".equals(s.getCode())) {
                        view.errorData(s == null ? "访问错误" : s.getMsg(), tag);
                    } else {
                        view.addReconsider(s,tag);
                    }
                }, error -> view.errorData("请求失败,请稍后再试!", tag));
    }
}
