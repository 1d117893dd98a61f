/*
 * Loads one repair record by id for an activity-backed view. It builds a JSON payload with the
 * record id plus device type, system version and login type, posts it as the form field "data",
 * and parses the reply into QueryRevisionsByIDResponse. The view then receives either the parsed
 * response or an error message, each paired with the caller's tag unchanged.
 */
package com.melreza.xch.mvpImpl.presenter.property.repair;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.property.QueryRevisionsByIDResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class PropertyRepairRecordDetailPresenter extends BasePresenterImpl<PropertyRepairRecordDetailContact.view>
        implements PropertyRepairRecordDetailContact.presenter {

    /**
     * Serves as the lifecycle owner for the request subscription and as the Context that
     * getContext returns.
     */
    private LifecycleBaseActivity mActivity;
    private ApiService apiService;

    public PropertyRepairRecordDetailPresenter(PropertyRepairRecordDetailContact.view view,LifecycleBaseActivity activity) {
        super(view);
        mActivity=activity;
        apiService=new ApiServiceImpl();
    }

    @Override
    public Context getContext(){
        return mActivity;
    }

    /**
     * 根据ID查询维修记录详情
     *
     * @param revisionId 维修记录的Id
     * @param tag        接口标识
     */
    @Override
    public void queryPropertyRepairDetailWithId(String revisionId, String tag) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_REPAIR_DETAIL;
        KLog.d("APP_PROPERTY_REPAIR_DETAIL url > " + url);
        // The payload is one JSON string, not separate form fields; the three device fields are
        // read from DeviceUtil at call time.
        String param = HttpJsonParamUtil.getInstance()
                .addParam("revisionId", revisionId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_PROPERTY_REPAIR_DETAIL data:>"+ param);

        // asOnMain runs the callbacks on the main thread and disposes the request with the
        // activity, so view methods are not invoked after the activity is gone.
        RxHttp.postForm(url)
                .add("data", param)
                .asGsonFixedParser(QueryRevisionsByIDResponse.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(s -> {
                    // Only code "200" counts as success. A null body reports a fixed message, and
                    // any other code passes the server's msg through: code "500" with msg X shows
                    // X.
                    if (s == null || !"200".equals(s.getCode())) {
                        view.errorData(s == null ? "访问错误" : s.getMsg(), tag);
                    } else {
                        view.queryPropertyRepairDetailWithId(s,tag);
                    }
                }, error -> view.errorData("请求失败,请稍后再试!", tag));
    }
}
