/*
 * Sends the home-page requests for a fragment and hands each parsed result back to its view. Every
 * request method except checkInputContact builds a JSON body with HttpJsonParamUtil and posts it
 * as the form field "data", along with device type, system version and login type. The reply is
 * parsed with Gson into a response bean and bound to the fragment through RxLife.asOnMain. Success
 * is judged by the response's string code. Results, empty answers and failures go to view
 * callbacks with the caller's tag, so the view can tell which request a reply belongs to.
 */
package com.melreza.xch.mvpImpl.presenter.index;

import android.content.Context;
import android.text.TextUtils;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.common.CheckInputContactResponse;
import com.melreza.xch.bean.homepage.IndexMenuResponse;
import com.melreza.xch.bean.homepage.hotactivity.HotEventsResponse;
import com.melreza.xch.bean.homepage.notice.MessageResponse;
import com.melreza.xch.bean.homepage.notice.MessagesResponse;
import com.melreza.xch.bean.homepage.notice.UnReadStatResponse;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.bean.redpacket.PreGetRedPacketResponse;
import com.melreza.xch.bean.response.homepage.AppBannerResponse;
import com.melreza.xch.bean.response.homepage.AppIndexInfosResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * Keeps no per-request state. Callbacks reach the view given to super through the inherited view
 * field, and mFragment is the only shared dependency. Replies can therefore arrive in any order
 * the server answers, and only the tag passed by each caller tells them apart.
 */
public class FrontpagePresenter extends BasePresenterImpl<FrontpageContact.view> implements FrontpageContact.presenter {
    /**
     * Serves as the lifecycle owner for RxLife.asOnMain, which disposes each subscription when the
     * fragment is destroyed so no callback reaches a dead view. It is also the source of the
     * Context returned by getContext.
     */
    private LifecycleBaseFragment mFragment;
    private ApiService apiService;

    /**
     * The fragment should be the one hosting the view, because it controls how long every request
     * stays subscribed.
     */
    public FrontpagePresenter(FrontpageContact.view view, LifecycleBaseFragment fragment) {
        super(view);
        this.mFragment = fragment;
        this.apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        // Fragment.getContext returns null while the fragment is not attached, so callers must
        // handle a null result.
        return mFragment.getContext();
    }

    @Override
    public void checkInputContact(String tag) {
        // Unlike the other requests, this one posts no JSON data field; only the three device
        // fields are sent.
        String url = C.getBaseUrl() + C.APP_CHECK_INPUT_CONTACT;
        KLog.d("APP_CHECK_INPUT_CONTACT url > " + url);
        RxHttp.postForm(url)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(CheckInputContactResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    // Only code "200" counts as success. A null parsed body falls back to a fixed
                    // error text, and any other code forwards the server's message. A transport or
                    // parse failure reports a fixed retry text. All outcomes use the same tag.
                    if (response != null && "200".equals(response.getCode())) {
                        view.checkInputContact(response, tag);
                    }else {
                        view.errorData(response == null ?"访问错误":response.getMsg(),tag);
                    }
                }, info -> view.errorData("请求失败,请稍后再试!", tag));
    }

    @Override
    public void queryCmuAppMenuByPagingYDD(String curPage, String pageSize, String personId, String tag) {
        String url = C.getBaseUrl() + C.APP_INDEX_MENU;
        KLog.d("APP_INDEX_MENU url > " + url);
        // curPage and pageSize are parsed with Integer.valueOf, so they go into the JSON as
        // numbers ("1" becomes 1). A null or non-numeric string throws NumberFormatException here,
        // before any request is built. isShow is fixed to "Y".
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("curPage", Integer.valueOf(curPage))
                .addParam("itemsPerPage", Integer.valueOf(pageSize))
                .addParam("isShow", "Y")
                .addParam("housingId", personId)
                .getJsonParam();
        KLog.d("APP_INDEX_MENU data:" + jsonParam);
        RxHttp.postForm(url)
                .add("data", jsonParam)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(IndexMenuResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    if (response != null && "200".equals(response.getCode())) {
                        view.queryCmuAppMenuByPagingYDD(response,tag);
                    }else {
                        view.errorData(response == null ?"访问错误":response.getMsg(),tag);
                    }
                }, info -> view.errorData("请求失败,请稍后再试!", tag));
    }

    @Override
    public void emoteUnlockApp(String departId, String deviceDirectory, String operateType, String loginWay, String tag) {
        String url = C.getBaseUrl() + C.APP_REMOTE_UNLOCK;
        KLog.d("APP_REMOTE_UNLOCK url > " + url);
        // The JSON carries its own type, version and czly keys, filled from operateType, loginWay
        // and the login type. These are separate from the device type and system version added as
        // outer form fields below.
        String jsonParam = HttpJsonParamUtil.getInstance().addParam("userName", departId)
                .addParam("deviceDirectory", deviceDirectory)
                .addParam("type", operateType)
                .addParam("version", loginWay)
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_REMOTE_UNLOCK  data: >" + jsonParam);
        RxHttp.postForm(url)
                .add("data", jsonParam)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(BaseResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    if (response != null && "200".equals(response.getCode())) {
                        view.emoteUnlockApp(response, tag);
                    } else {
                        view.errorData(response == null ? "访问错误" : response.getMsg(), tag);
                    }
                }, info -> view.errorData("请求失败,请稍后再试!", tag));
    }

    @Override
    public void emoteUnlockWithCallElevator(String deviceDirectory, String tag) {

        String url = C.getBaseUrl() + C.APP_REMOTE_UNLOCK_WITH_ELEVATOR;
        KLog.d("APP_REMOTE_UNLOCK_WITH_ELEVATOR  url > " + url);
        // The JSON repeats the device type, system version and login type that are also sent as
        // outer form fields, with the device identifier placed under uuid.
        String jsonParam = HttpJsonParamUtil.getInstance().addParam("uuid", deviceDirectory)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_REMOTE_UNLOCK_WITH_ELEVATOR  data: >" + jsonParam);
        RxHttp.postForm(url)
                .add("data", jsonParam)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(BaseResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    if (response != null && "200".equals(response.getCode())) {
                        view.emoteUnlockWithCallElevator(response, tag);
                    }else {
                        view.errorData(response == null ?"访问错误":response.getMsg(),tag);
                    }
                }, info -> view.errorData("请求失败,请稍后再试!", tag));
    }

    @Override
    public void getBanner(String unCash1, String unCash2, String returnType) {
        String url = C.getBaseUrl() + C.APP_INDEX_BANNER;
        KLog.d("APP_INDEX_BANNER url > " + url);
        // The body carries just housingId, taken from unCash2.
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("housingId", unCash2)
                .getJsonParam();
        KLog.d("APP_INDEX_BANNER data >" + jsonParam);
        RxHttp.postForm(url)
                .add("data", jsonParam)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(AppBannerResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    if (response != null && "200".equals(response.getCode())) {
                        // Success is delivered through queryCmuAppLbpictureYDD, and returnType
                        // serves as the tag on every outcome.
                        view.queryCmuAppLbpictureYDD(response, returnType);
                    }else {
                        view.errorData(response == null ?"访问错误":response.getMsg(),returnType);
                    }
                }, info -> view.errorData("请求失败,请稍后再试!", returnType));
    }

    @Override
    public void getIndexInfo(String status,String personId,String queryType, String curPage, String itemsPerPage, String returnType) {
        String url = C.getBaseUrl() + C.APP_INDEX_INFORMATION;
        KLog.d("APP_INDEX_INFORMATION url > " + url);
        String jsonParam;
        // nrType is added only when queryType is non-empty. TextUtils.isEmpty treats both null and
        // "" as empty, so either gives a body with only isShow, housingId, curPage and
        // itemsPerPage. Paging values stay strings here, unlike in queryCmuAppMenuByPagingYDD.
        if (!TextUtils.isEmpty(queryType)) {
            jsonParam= HttpJsonParamUtil.getInstance().addParam("isShow", status)
                    .addParam("housingId", personId)
                    .addParam("nrType", queryType)
                    .addParam("curPage", curPage)
                    .addParam("itemsPerPage", itemsPerPage)
                    .getJsonParam();
        }else {
             jsonParam= HttpJsonParamUtil.getInstance().addParam("isShow", status)
                    .addParam("housingId", personId)
                    .addParam("curPage", curPage)
                    .addParam("itemsPerPage", itemsPerPage)
                    .getJsonParam();
        }
        KLog.d("APP_INDEX_INFORMATION data > : " + jsonParam);
        RxHttp.postForm(url)
                .add("data", jsonParam)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(AppIndexInfosResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    // Codes "200" and "300" both reach getIndexInfo, so the view must handle
                    // either; any other code, or a null body, goes to errorData.
                    if (response != null && ("200".equals(response.getCode()) || "300".equals(response.getCode()))) {
                        view.getIndexInfo(response,returnType);
                    }else {
                        view.errorData(response == null ?"访问错误":response.getMsg(),returnType);
                    }
                }, info -> view.errorData("请求失败,请稍后再试!", returnType));
    }

    @Override
    public void preGetRedPacket(String personId, String housingId, String returnType) {
        String url = C.getBaseUrl() + C.APP_PREGET_REDPACK;
        KLog.d("APP_PREGET_REDPACK url > " + url);
        String jsonParam = HttpJsonParamUtil.getInstance()
                .addParam("housingId", personId)
                .addParam("personId", housingId)
                .getJsonParam();
        KLog.d("APP_PREGET_REDPACK  data: >" + jsonParam);
        RxHttp.postForm(url)
                .add("data", jsonParam)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(PreGetRedPacketResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    // Only codes "201" and "202" reach the view. Any other code, including "200",
                    // and a null body produce no callback at all. Only a transport or parse
                    // failure calls errorData.
                    if (response != null && ("201".equals(response.getCode()) || "202".equals(response.getCode()))) {
                        view.preGetRedPacket(response, returnType);
                    }
                }, info -> view.errorData("请求失败,请稍后再试!", returnType));
    }

    @Override
    public void queryCommonDoorkeys(String housingId, String personId, String tag) {
        //公共钥匙
        String url = C.getBaseUrl() + C.APP_USER_KEYS_IN_COMMUNITY;
        KLog.d("APP_USER_KEYS_IN_COMMUNITY COMMON url > " + url);
        // isCommon is fixed to the string "1" for this query.
        String jsonParam = HttpJsonParamUtil.getInstance().addParam("housingId", housingId)
                .addParam("personId", personId)
                .addParam("isCommon", "1")
                .getJsonParam();
        KLog.d("APP_USER_KEYS_IN_COMMUNITY data:" + jsonParam);
        RxHttp.postForm(url)
                .add("data", jsonParam)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(QueryDoorkeysResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    // There are four outcomes. "200" delivers the keys and "300" is dropped with
                    // no callback. "400" reports noData with the server message. Anything else,
                    // including a null body, goes to errorData.
                    if (response != null && "200".equals(response.getCode())) {
                        view.queryCommonDoorkeys(response, tag);
                    }else if (response != null && "300".equals(response.getCode())) {
                        // code 300 is ignored
                    }else if (response != null && "400".equals(response.getCode())) {
                        view.noData(response.getMsg(), tag);
                    }else {
                        view.errorData(response == null ?"访问错误":response.getMsg(),tag);
                    }
                }, info -> view.errorData("请求失败,请稍后再试!", tag));
    }

    @Override
    public void getIndexMarqueeMessage(String type, String itemsPerPage, String personId, String housingId, String unCash, int nrxxUserType, String returnType) {
        String url = C.getBaseUrl() + C.APP_INDEX_NOTICE;
        KLog.d("APP_INDEX_NOTICE url > " + url);
        // The curPage value comes from the type argument and, like itemsPerPage, is parsed with
        // Integer.valueOf, which throws on null or non-numeric text. nrxxUserType is turned into a
        // string, so 2 is sent as "2".
        String jsonParam = HttpJsonParamUtil.getInstance().addParam("curPage", Integer.valueOf(type))
                .addParam("itemsPerPage", Integer.valueOf(itemsPerPage))
                .addParam("housingId", housingId)
                .addParam("personId", unCash)
                .addParam("type", String.valueOf(nrxxUserType))
                .getJsonParam();
        KLog.d("APP_INDEX_NOTICE data >" + jsonParam);
        RxHttp.postForm(url)
                .add("data", jsonParam)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(MessagesResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    // "200" delivers the messages and "300" maps to noData with the server
                    // message; anything else goes to errorData.
                    if (response != null && "200".equals(response.getCode())) {
                        view.getIndexMarqueeMessage(response, returnType);
                    }else if (response != null && "300".equals(response.getCode())) {
                        view.noData(response.getMsg(), returnType);
                    }else {
                        view.errorData(response == null ?"访问错误":response.getMsg(),returnType);
                    }
                }, info -> view.errorData("请求失败,请稍后再试!", returnType));
    }

    @Override
    public void getMessageDetail(String position, int returnType, String requetFlag) {
        String url = C.getBaseUrl() + C.APP_INDEX_NOTICE_DETAIL;
        KLog.d("APP_INDEX_NOTICE_DETAIL url > " + url);
        // The position argument is sent as noticeId, the only field in the body.
        String jsonParam = HttpJsonParamUtil.getInstance().addParam("noticeId", position).getJsonParam();
        KLog.d("APP_INDEX_NOTICE_DETAIL data >" + jsonParam);
        RxHttp.postForm(url)
                .add("data", jsonParam)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(MessageResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    // On success both the int returnType and requetFlag go back to the view; the
                    // other paths use requetFlag alone as the tag.
                    if (response != null && "200".equals(response.getCode())) {
                        view.getMessageDetail(response, returnType, requetFlag);
                    }else if ("300".equals(response.getCode())) {
                        view.noData(response.getMsg(), requetFlag);
                    }else {
                        view.errorData(response == null ?"访问错误":response.getMsg(),requetFlag);
                    }
                }, info -> view.errorData("请求失败,请稍后再试!", requetFlag));
    }


    @Override
    public void queryUnReadStat(String unCash1, String unCash2, String requestFlag) {
        String url = C.getBaseUrl() + C.APP_USER_UNREAD_COUNT;
        KLog.d("APP_USER_UNREAD_COUNT url > : " + url);
        // userId and housingId are sent twice: inside the JSON data field and again as plain form
        // fields in the post below.
        String jsonParam = HttpJsonParamUtil.getInstance().addParam("userId", unCash1)
                .addParam("housingId", unCash2)
                .getJsonParam();
        KLog.d("APP_USER_UNREAD_COUNT data > : " + jsonParam);
        RxHttp.postForm(url)
                .add("data", jsonParam)
                .add("userId", unCash1)
                .add("housingId", unCash2)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(UnReadStatResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    if (response != null && "200".equals(response.getCode())) {
                        view.queryUnReadStat(response, requestFlag);
                    }else {
                        view.errorData(response == null ?"访问错误":response.getMsg(),requestFlag);
                    }
                }, info -> view.errorData("请求失败,请稍后再试!", requestFlag));
    }

    @Override
    public void getIndexActivities(String userId, String housingId, String activityStatus, String actType, String curPage, String itemsPerPage, String tag) {
        String url = C.getBaseUrl() + C.APP_HOT_EVENTS;
        KLog.d("APP_HOT_ACTIVITIES url > " + url);
        // All six values appear both in the JSON data field and as separate form fields in the
        // post below, alongside the device fields.
        String jsonParam = HttpJsonParamUtil.getInstance().addParam("userId", userId)
                .addParam("housingId", housingId)
                .addParam("activityStatus", activityStatus)
                .addParam("actType", actType)
                .addParam("curPage", curPage)
                .addParam("itemsPerPage", itemsPerPage)
                .getJsonParam();
        KLog.d("APP_HOT_ACTIVITIES data: >" + jsonParam);
        RxHttp.postForm(url)
                .add("data", jsonParam)
                .add("userId", userId)
                .add("housingId", housingId)
                .add("activityStatus", activityStatus)
                .add("actType", actType)
                .add("curPage", curPage)
                .add("itemsPerPage", itemsPerPage)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(HotEventsResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    // Codes "200" and "300" both go to getIndexActivities; any other code or a
                    // null body goes to errorData.
                    if (response != null && ("200".equals(response.getCode()) || "300".equals(response.getCode()))) {
                        view.getIndexActivities(response, tag);
                    }else {
                        view.errorData(response == null ?"访问错误":response.getMsg(),tag);
                    }
                }, info -> view.errorData("请求失败,请稍后再试!", tag));
    }

}
