/*
 * Sends the property home screen's five network requests and passes each result back to the view.
 * Each method builds a URL from C's base URL, puts its parameters into a JSON string with
 * HttpJsonParamUtil and posts it as the form field data; all but the marquee request also send the
 * same values as separate form fields. The body is parsed with Gson into a response bean and
 * routed by its code string: 200 goes to the matching view callback, and any other code forwards
 * the server message to errorData. A transport error sends a fixed failure text, and the fragment
 * given at construction both scopes every subscription and supplies the Context.
 */
package com.melreza.xch.mvpImpl.presenter.property;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.homepage.houseservice2.SelectHomeResponse;
import com.melreza.xch.bean.homepage.notice.MessageResponse;
import com.melreza.xch.bean.homepage.notice.MessagesResponse;
import com.melreza.xch.bean.homepage.property.UnitHelperResponse;
import com.melreza.xch.bean.response.homepage.AppBannerResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

public class PropertyHomePresenter extends BasePresenterImpl<PropertyHomeContact.view> implements PropertyHomeContact.presenter{
    /**
     * Every request passes this to RxLife.asOnMain, so each subscription follows this fragment's
     * lifecycle; getContext also reads from it.
     */
    private LifecycleBaseFragment mFragment;
    private ApiService apiService;

    /**
     * super(view) stores the view in the inherited view field that every response callback below
     * calls.
     */
    public PropertyHomePresenter(PropertyHomeContact.view view, LifecycleBaseFragment fragment) {
        super(view);
        this.mFragment=fragment;
        this.apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        // Delegates to the fragment instead of keeping a Context of its own.
        return mFragment.getContext();
    }

    /**
     * 判断是否为在售小区
     */
    @Override
    public void selectHomeByHousingId(String housingId, String tag) {
        String url = C.getBaseUrl() + C.APP_PROPERTY_SERVICE_ISAVAILABLE;
        KLog.d("APP_PROPERTY_SERVICE_ISAVAILABLE url > "+url);

        // Device type, system version and login type come from DeviceUtil and, with housingId, are
        // added twice: once inside this JSON string and again as separate form fields below.
        String json = HttpJsonParamUtil.getInstance()
                .addParam("housingId",housingId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();

        KLog.d("APP_PROPERTY_SERVICE_ISAVAILABLE data > : "+json);

        // asGsonFixedParser turns the body into a SelectHomeResponse before the code check runs.
        RxHttp.postForm(url)
                .add("data",json)
                .add("housingId",housingId)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(SelectHomeResponse.class)
                .as(RxLife.asOnMain(mFragment)) //感知生命周期，并在主线程回调
                .subscribe(t->{
                    // Only code "200" counts as success, and the caller's tag goes back unchanged
                    // so the view can tell this result from the others.
                    if (t!=null&&"200".equals(t.getCode())){
                        view.selectHomeByHousingId(t,tag);
                    } else if ("300".equals(t.getCode())){
                        // This branch handles code "300", and the next branch does the same for
                        // any other code, so both show the server's own message.
                        view.errorData(t.getMsg(),tag);
                    } else {
                        view.errorData(t==null?"访问错误":t.getMsg(),tag);
                    }
                },throwable -> {
                    // Network and parsing errors arrive here instead of in the success consumer.
                    // The code and message are logged, and the view only gets a fixed retry text.
                    KLog.e("OnError", throwable.getErrorCode()+"/"+throwable.getErrorMsg());
                    view.errorData("请求失败,请稍后再试!",tag);
                });
    }
    /**
     * 获取刷新广告图
     */
    @Override
    public void getBanner(String count, String housingId, String typeStr) {
        // typeStr acts as the tag: it is never sent to the server and comes back unchanged in
        // getBanner or errorData.
        String url = C.getBaseUrl() + C.APP_INDEX_BANNER;
        KLog.d("APP_INDEX_BANNER url > "+url);

        // These are the same device fields as in selectHomeByHousingId, placed inside the JSON and
        // again as form fields below.
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("housingId", housingId)
                .addParam("type",DeviceUtil.getDeviceType())
                .addParam("version",DeviceUtil.getSystemVersion())
                .addParam("czly",DeviceUtil.getLoginType())
                .getJsonParam();

        KLog.d("APP_INDEX_BANNER data >" + jsonParam);

        RxHttp.postForm(url)
                .add("data",jsonParam)
                .add("housingId",housingId)
                .add("type",DeviceUtil.getDeviceType())
                .add("version",DeviceUtil.getSystemVersion())
                .add("czly",DeviceUtil.getLoginType())
                .asGsonFixedParser(AppBannerResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    // The response is not inspected beyond its code, so a 200 with empty content
                    // still reaches getBanner.
                    if (response != null && "200".equals(response.getCode())){
                        view.getBanner(response, typeStr);
                    }else if ("300".equals(response.getCode())) {
                        view.errorData(response.getMsg(), typeStr);
                    }else {
                        view.errorData(response==null?"访问错误":response.getMsg(), typeStr);
                    }
                }, throwable -> {
                    KLog.e("OnError", throwable.getErrorCode()+"/"+throwable.getErrorMsg());
                    view.errorData("请求失败,请稍后再试!", typeStr);
                });
    }

    /**
     *  获取跑单消息列表
     */
    @Override
    public void getMarqueeMessage(String curPage, String itemsPerPage, String extra, String housingId, String fromAreaId, int noticeTypeInt, String typeStr) {
        // The seven arguments are read by position. The first two are the page number and page
        // size, the fourth is housingId, the fifth is sent as personId, the sixth is the notice
        // type and the seventh is the tag. The interface names these positions differently, so
        // callers must pass them in this order.
        String url = C.getBaseUrl() + C.APP_INDEX_NOTICE;
        KLog.d("APP_INDEX_NOTICE url > "+url);

        // Integer.valueOf needs both page strings to be decimal integers. For example, "1" and
        // "20" become the Integers 1 and 20, while "" or null throws NumberFormatException before
        // any request is sent. The notice type int is added as a String, so 2 becomes "2".
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("curPage", Integer.valueOf(curPage))
                .addParam("itemsPerPage", Integer.valueOf(itemsPerPage))
                .addParam("housingId", housingId)
                .addParam("personId", fromAreaId)
                .addParam("type", String.valueOf(noticeTypeInt))
                .getJsonParam();

        KLog.d("APP_INDEX_NOTICE data >" + jsonParam);

        // This request sends only the data field, with no separate device type, version or login
        // type fields.
        RxHttp.postForm(url)
                .add("data",jsonParam)
                .asGsonFixedParser(MessagesResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    // On success the whole MessagesResponse goes to the view with typeStr as its
                    // tag.
                    if (response != null && "200".equals(response.getCode())){
                        view.getMarqueeMessage(response, typeStr);
                    }else if ("300".equals(response.getCode())) {
                        view.errorData(response.getMsg(), typeStr);
                    }else {
                        view.errorData(response==null?"访问错误":response.getMsg(), typeStr);
                    }
                }, throwable -> {
                    KLog.e("OnError", throwable.getErrorCode()+"/"+throwable.getErrorMsg()+"/");
                    // This request also prints the stack trace of the underlying Throwable, which
                    // none of the other requests do.
                    throwable.getThrowable().printStackTrace();
                    view.errorData("请求失败,请稍后再试!", typeStr);
                });
    }

    /**
     * 获取小区关爱信息数据
     */
    @Override
    public void getUnitHelpInfo(String userId, String housingId, String typeStr) {
        // userId and housingId are both sent to the server, and the third parameter serves only as
        // the tag.
        String url = C.getBaseUrl() + C.APP_BUTLER_INFO;
        KLog.d("APP_BUTLER_INFO url > "+url);

        String json = HttpJsonParamUtil.getInstance()
                .addParam("userId", userId)
                .addParam("housingId", housingId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();

        KLog.d("APP_BUTLER_INFO data > : "+ json);

        // Like selectHomeByHousingId, this adds userId and housingId both inside the JSON and as
        // plain form fields.
        RxHttp.postForm(url)
                .add("data",json)
                .add("userId", userId)
                .add("housingId",housingId)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(UnitHelperResponse.class)
                .as(RxLife.asOnMain(mFragment)) //感知生命周期，并在主线程回调
                .subscribe(t->{
                    // A code of "200" hands the UnitHelperResponse to getUnitHelpInfo, and every
                    // other code goes to errorData with the server's message.
                    if (t!=null&&"200".equals(t.getCode())){
                        view.getUnitHelpInfo(t, typeStr);
                    } else if ("300".equals(t.getCode())){
                        view.errorData(t.getMsg(), typeStr);
                    } else {
                        view.errorData(t==null?"访问错误":t.getMsg(), typeStr);
                    }
                },throwable -> {
                    // Errors go straight to the view here without being logged.
                    view.errorData("请求失败,请稍后再试!", typeStr);
                });
    }

    /**
     * 点击单个消息
     */
    @Override
    public void getMessageDetail(String fromAreaId, String typeStr) {
        String url = C.getBaseUrl() + C.APP_INDEX_NOTICE_DETAIL;
        KLog.d("APP_INDEX_NOTICE_DETAIL url > "+url);

        // The fromAreaId argument is sent as noticeId, both in the JSON and as a form field below.
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("noticeId", fromAreaId)
                .addParam("type",DeviceUtil.getDeviceType())
                .addParam("version",DeviceUtil.getSystemVersion())
                .addParam("czly",DeviceUtil.getLoginType())
                .getJsonParam();

        KLog.d("APP_INDEX_NOTICE_DETAIL data >" + jsonParam);

        RxHttp.postForm(url)
                .add("data",jsonParam)
                .add("noticeId", fromAreaId)
                .add("type",DeviceUtil.getDeviceType())
                .add("version",DeviceUtil.getSystemVersion())
                .add("czly",DeviceUtil.getLoginType())
                .asGsonFixedParser(MessageResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    // On success the view gets the MessageResponse for the one requested notice,
                    // tagged with typeStr.
                    if (response != null && "200".equals(response.getCode())){
                        view.getMessageDetail(response, typeStr);
                    }else if ("300".equals(response.getCode())) {
                        view.errorData(response.getMsg(), typeStr);
                    }else {
                        view.errorData(response==null?"访问错误":response.getMsg(), typeStr);
                    }
                }, throwable -> {
                    // The error code and message are logged before the fixed failure text is sent
                    // to the view.
                    KLog.e("OnError", throwable.getErrorCode()+"/"+throwable.getErrorMsg());
                    view.errorData("请求失败,请稍后再试!", typeStr);
                });
    }

}
