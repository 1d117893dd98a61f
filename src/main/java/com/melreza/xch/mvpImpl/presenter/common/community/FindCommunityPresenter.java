/*
 * Runs the community finder's network calls. Each method builds a JSON "data" string with
 * HttpJsonParamUtil, posts it as a form to a URL taken from C, and parses the body with Gson.
 * RxLife.asOnMain ties each subscription to the activity, so results arrive on the main thread and
 * stop when the activity's lifecycle ends. A response counts as success only when its code string
 * equals "200". On success the matching view callback gets the response; otherwise errorData gets
 * the server message, or the fixed text 授权失败 when the response is null. The caller's tag is passed
 * through unchanged, so one view can tell concurrent requests apart.
 */
package com.melreza.xch.mvpImpl.presenter.common.community;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.DatasetResponse;
import com.melreza.xch.bean.response.community.CommunityByAreaResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class FindCommunityPresenter extends BasePresenterImpl<FindCommunityContact.view>
        implements FindCommunityContact.presenter {
    private LifecycleBaseActivity mActivity;
    private ApiService apiService;


    /**
     * The activity is used both by getContext and as the lifecycle owner for every subscription.
     */
    public FindCommunityPresenter(FindCommunityContact.view view, LifecycleBaseActivity mActivity) {
        super(view);
        this.mActivity = mActivity;
        apiService = new ApiServiceImpl();

    }

    @Override
    public Context getContext() {
        return mActivity;
    }


    @Override
    public void queryProvinceCode(String upValueCode, String tag) {
        // All three region lookups post to the same endpoint with the same valueSetCode. Only
        // upValueCode changes, and it decides which level of codes comes back.
        String datasetUrl = C.getBaseUrl() + C.APP_COMMON_DATASET;
        KLog.d("queryProvinceCode url > " + datasetUrl);
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("upValueCode", upValueCode)
                .addParam("valueSetCode", "QHCXDM")
                .getJsonParam();
        KLog.d("queryProvinceCode data:" + jsonParam);
        // Besides the JSON data, the device model and system version are sent as separate form
        // fields, "type" and "version".
        RxHttp.postForm(datasetUrl)
                .add("data", jsonParam)
                .add("type", DeviceUtil.getPhoneModel())
                .add("version", DeviceUtil.getSystemVersion())
                .asGsonFixedParser(DatasetResponse.class)
                .as((RxLife.asOnMain(mActivity)))
                .subscribe(o -> {
                    // The check calls equals on the literal, so a null code is treated as failure,
                    // not as an exception.
                    if (o != null && "200".equals(o.getCode())) {
                        view.queryProvinceCode(o, tag);
                    } else {
                        // A null response has no message, so a fixed text goes to the view
                        // instead.
                        view.errorData(o == null ? "授权失败" : o.getMsg(), tag);
                    }
                }, throwable -> {
                    // Network and parse errors are logged and shown by the error object, then
                    // passed to errorData with the same tag.
                    KLog.d("Error :" + throwable.getErrorCode() + ":" + throwable.getErrorMsg());
                    throwable.show(throwable.getErrorMsg());
                    view.errorData(throwable.getErrorMsg(), tag);

                });

    }

    /**
     * The request is the same as in queryProvinceCode; only the view callback that gets the result
     * differs.
     */
    @Override
    public void queryCityCode(String upValueCode, String tag) {
        String datasetUrl = C.getBaseUrl() + C.APP_COMMON_DATASET;
        KLog.d("queryCityCode url > " + datasetUrl);
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("upValueCode", upValueCode)
                .addParam("valueSetCode", "QHCXDM")
                .getJsonParam();
        KLog.d("queryCityCode data:" + jsonParam);
        RxHttp.postForm(datasetUrl)
                .add("data", jsonParam)
                .add("type", DeviceUtil.getPhoneModel())
                .add("version", DeviceUtil.getSystemVersion())
                .asGsonFixedParser(DatasetResponse.class)
                .as((RxLife.asOnMain(mActivity)))
                .subscribe(o -> {
                    if (o != null && "200".equals(o.getCode())) {
                        view.queryCityCode(o, tag);
                    } else {
                        view.errorData(o == null ? "授权失败" : o.getMsg(), tag);
                    }
                }, throwable -> {
                    KLog.d("Error :" + throwable.getErrorCode() + ":" + throwable.getErrorMsg());
                    throwable.show(throwable.getErrorMsg());
                    view.errorData(throwable.getErrorMsg(), tag);

                });

    }

    /**
     * Same request again, with the result sent to queryAreaCode on the view.
     */
    @Override
    public void queryAreaCode(String upValueCode, String tag) {
        String datasetUrl = C.getBaseUrl() + C.APP_COMMON_DATASET;
        KLog.d("queryAreaCode url > " + datasetUrl);
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("upValueCode", upValueCode)
                .addParam("valueSetCode", "QHCXDM")
                .getJsonParam();
        KLog.d("queryAreaCode data:" + jsonParam);
        RxHttp.postForm(datasetUrl)
                .add("data", jsonParam)
                .add("type", DeviceUtil.getPhoneModel())
                .add("version", DeviceUtil.getSystemVersion())
                .asGsonFixedParser(DatasetResponse.class)
                .as((RxLife.asOnMain(mActivity)))
                .subscribe(o -> {
                    if (o != null && "200".equals(o.getCode())) {
                        view.queryAreaCode(o, tag);
                    } else {
                        view.errorData(o == null ? "授权失败" : o.getMsg(), tag);
                    }
                }, throwable -> {
                    KLog.d("Error :" + throwable.getErrorCode() + ":" + throwable.getErrorMsg());
                    throwable.show(throwable.getErrorMsg());
                    view.errorData(throwable.getErrorMsg(), tag);

                });

    }


    /**
     * APP_PAGED_COMMUNITIES
     *
     * @param curPage
     * @param itemsPerPage
     * @param tag
     */
    @Override
    public void queryHousingByPagingWx(String curPage, String itemsPerPage, String housingBusinessId, String housingAreaCode, String tag) {
        // Unlike the region lookups, this request sends no device model or version fields.
        String url = C.getBaseUrl() + C.APP_PAGED_COMMUNITIES;
        // Integer.valueOf runs before any request is made, so a null or non-numeric page string
        // throws here. For example, "1" and "20" become Integer 1 and 20.
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("curPage", Integer.valueOf(curPage))
                .addParam("itemsPerPage", Integer.valueOf(itemsPerPage))
                .addParam("housingBusinessId", housingBusinessId)
                .addParam("housingAreaCode", housingAreaCode)
                .getJsonParam();
        KLog.d("APP_PAGED_COMMUNITIES data:" + jsonParam);
        RxHttp.postForm(url)
                .add("data", jsonParam)
                .asGsonFixedParser(CommunityByAreaResponse.class)
                .as((RxLife.asOnMain(mActivity)))
                .subscribe(o -> {
                    if (o != null && "200".equals(o.getCode())) {
                        view.queryHousingByPagingWx(o, tag);
                    } else {
                        view.errorData(o == null ? "授权失败" : o.getMsg(), tag);
                    }
                }, throwable -> {
                    KLog.d("Error :" + throwable.getErrorCode() + ":" + throwable.getErrorMsg());
                    throwable.show(throwable.getErrorMsg());
                    view.errorData(throwable.getErrorMsg(), tag);

                });


    }

    /**
     * housingId is sent twice, under "defaultHousing" and under "housingId".
     */
    @Override
    public void setDefaultHousingYDD(String uuid, String identifier, String userId, String housingId, String type, String tag) {
        String baseUrl = C.getBaseUrl() + C.APP_SET_DEFAULT_COMMUNITY;
        KLog.d("APP_SET_DEFAULT_COMMUNITY url > " + baseUrl);
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("uuid", uuid)
                .addParam("defaultHousing", housingId)
                .addParam("identifier", identifier)
                .addParam("type", type)
                .addParam("userId", userId)
                .addParam("housingId", housingId)
                .getJsonParam();
        KLog.d("APP_SET_DEFAULT_COMMUNITY ", "data: >" + jsonParam);
        // The view gets no callback on success; failures are logged and passed to errorData.
        RxHttp.postForm(baseUrl)
                .add("data", jsonParam)
                .asGsonFixedParser(BaseResponse.class)
                .as((RxLife.asOnMain(mActivity)))
                .subscribe(o -> {
                    if (o != null && "200".equals(o.getCode())) {
                    } else {
                        view.errorData(o == null ? "授权失败" : o.getMsg(), tag);
                    }
                }, throwable -> {
                    // Unlike the query methods, this error path logs the error and calls errorData
                    // but does not call throwable.show.
                    KLog.d("Error :" + throwable.getErrorCode() + ":" + throwable.getErrorMsg());
                    view.errorData(throwable.getErrorMsg(), tag);
                });
    }


}
