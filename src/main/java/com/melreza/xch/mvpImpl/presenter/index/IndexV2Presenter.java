/*
 * Drives the home screen: each method sends one form-encoded POST to the server and passes the
 * parsed reply to a matching view callback. Most methods build a JSON string with
 * HttpJsonParamUtil and post it as the data field, next to the device type, system version and
 * czly fields. Every request is bound to the fragment through RxLife.asOnMain, so results arrive
 * on the main thread and the subscription ends with the fragment's lifecycle. Replies that are not
 * successful go to errorData or noData. The caller's webSocketMsg is handed back unchanged in
 * every view callback.
 */
package com.melreza.xch.mvpImpl.presenter.index;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.common.CheckInputContactResponse;
import com.melreza.xch.bean.homepage.notice.MessageResponse;
import com.melreza.xch.bean.homepage.notice.MessagesResponse;
import com.melreza.xch.bean.homepage.notice.UnReadStatResponse;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.bean.redpacket.PreGetRedPacketResponse;
import com.melreza.xch.bean.response.homepage.AppBannerResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * 功能：首页Presenter层
 */
public class IndexV2Presenter extends BasePresenterImpl<IndexV2Contact.view>
        implements IndexV2Contact.presenter{

    private ApiService apiService;
    /**
     * Supplies both the Context and the lifecycle that every request is bound to, so it must be
     * non-null before any method here is called; it is set only in the constructor.
     */
    private LifecycleBaseFragment mFragment;

    /**
     * The view is passed to the base class, and the callbacks below reach it through the inherited
     * view field.
     */
    public IndexV2Presenter(IndexV2Contact.view view,LifecycleBaseFragment fragment) {
        super(view);
        this.mFragment = fragment;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        // Delegates to the fragment, so this returns null whenever the fragment is not attached to
        // a host.
        return mFragment.getContext();
    }

    /**
     * 检查联系人录入
     */
    @Override
    public void checkInputContact(String webSocketMsg) {
        String url = C.getBaseUrl() + C.APP_CHECK_INPUT_CONTACT;
        KLog.d("APP_CHECK_INPUT_CONTACT url > " + url);

        // Unlike the other requests in this class, no JSON data field is built; the three device
        // fields are the whole form body.
        RxHttp.postForm(url)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(CheckInputContactResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    // Only code "200" counts as success. A null body sends the fixed fallback text
                    // to errorData, and any other code sends the server's own msg.
                    if (response != null && "200".equals(response.getCode())) {
                        view.checkInputContact(response, webSocketMsg);
                    } else {
                        view.errorData(response == null ? "访问错误" : response.getMsg(), webSocketMsg);
                    }
                },error -> {
                    // Transport and parse failures end up here; the throwable is dropped and the
                    // view gets a fixed retry message instead.
                    view.errorData("请求失败,请稍后再试!", webSocketMsg);
                });

    }

    /**
     * 远程开门
     *
     * @param deviceDirectory
     * @param type
     */
    @Override
    public void emoteUnlockApp(String person_id, String deviceDirectory,
                               String type, String version, String webSocketMsg) {
        String url = C.getBaseUrl() + C.APP_REMOTE_UNLOCK;
        KLog.d("APP_REMOTE_UNLOCK url > " + url);

        // person_id is sent under the key userName. The caller's version goes inside data, while
        // the form-level version field carries the system version, so the two values can differ.
        // czly is sent both inside data and as a form field.
        String data = HttpJsonParamUtil.getInstance()
                .addParam("userName",person_id)
                .addParam("deviceDirectory", deviceDirectory)
                .addParam("type", type)
                .addParam("version",version)
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_REMOTE_UNLOCK  data: >" + data);

        RxHttp.postForm(url)
                .add("data", data)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(BaseResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(basePagingResponse -> {
                    // Although the parameter name suggests paging, it holds a plain BaseResponse;
                    // code "200" goes to emoteUnlockApp and everything else, including a null
                    // body, goes to errorData.
                    if (basePagingResponse != null && "200".equals(basePagingResponse.getCode())) {
                        view.emoteUnlockApp(basePagingResponse, webSocketMsg);
                    } else {
                        view.errorData(basePagingResponse == null ? "访问错误" : basePagingResponse.getMsg(), webSocketMsg);
                    }

                },error ->{
                    view.errorData("请求失败,请稍后再试!", webSocketMsg);
                }
        );
    }


    /**
     * 远程开门并呼叫电梯
     * @param uuid
     * @param webSocketMsg
     */
    @Override
    public void emoteUnlockWithCallElevator(String uuid, String webSocketMsg) {
        String url = C.getBaseUrl() + C.APP_REMOTE_UNLOCK_WITH_ELEVATOR;
        KLog.d("APP_REMOTE_UNLOCK_WITH_ELEVATOR  url > " + url);

        // Besides the uuid, the device type, system version and czly are put inside data and are
        // also repeated as top-level form fields below.
        String data = HttpJsonParamUtil.getInstance()
                .addParam("uuid",uuid)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_REMOTE_UNLOCK_WITH_ELEVATOR  data: >" + data);
        RxHttp.postForm(url)
                .add("data", data)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(BaseResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    // Same rule as the other requests: only "200" reaches
                    // emoteUnlockWithCallElevator, and a null body falls back to the fixed error
                    // text.
                    if (response != null && "200".equals(response.getCode())) {
                        view.emoteUnlockWithCallElevator(response, webSocketMsg);
                    } else {
                        view.errorData(response == null ? "访问错误" : response.getMsg(), webSocketMsg);
                    }
                },error -> {
                    view.errorData("请求失败,请稍后再试!", webSocketMsg);
                });
    }

    /**
     * 获取首页头部banner图广告数据
     * @param companyId
     */
    @Override
    public void getBanner(String personId, String companyId, String webSocketMsg) {
        String url = C.getBaseUrl() + C.APP_INDEX_BANNER;
        KLog.d("APP_INDEX_BANNER url > " + url);

        // companyId is sent under the key housingId and is the only value inside data.
        String data = HttpJsonParamUtil.getInstance()
                .addParam("housingId", companyId)
                .getJsonParam();
        KLog.d("APP_INDEX_BANNER data >" + data);

        RxHttp.postForm(url)
                .add("data", data)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(AppBannerResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    if (response != null && "200".equals(response.getCode())) {
                        // The banner reply is delivered through the view's queryCmuAppLbpictureYDD
                        // callback.
                        view.queryCmuAppLbpictureYDD(response, webSocketMsg);
                    } else {
                        view.errorData(response == null ? "访问错误" : response.getMsg(), webSocketMsg);
                    }
                },error->{
                    view.errorData("请求失败,请稍后再试!", webSocketMsg);
                });
    }

    /**
     * 红包预领取
     * @param companyId
     * @param personId
     * @param webSocketMsg
     */
    @Override
    public void preGetRedPacket(String companyId, String personId, String webSocketMsg) {
        String url = C.getBaseUrl() + C.APP_PREGET_REDPACK;
        KLog.d("APP_PREGET_REDPACK url > " + url);

        String data = HttpJsonParamUtil.getInstance()
                .addParam("housingId",companyId)
                .addParam("personId",personId)
                .getJsonParam();

        KLog.d("APP_PREGET_REDPACK  data: >" + data);
        RxHttp.postForm(url)
                .add("data", data)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(PreGetRedPacketResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    // Only codes "201" and "202" reach the view. A null body or any other code,
                    // "200" included, produces no callback at all, so the view is not notified in
                    // those cases.
                    if (response != null && ("201".equals(response.getCode()) || "202".equals(response.getCode()))) {
                        view.preGetRedPacket(response, webSocketMsg);
                    }
                },error -> {
                    // Network or parse failures still go to errorData even though unmatched server
                    // codes stay silent.
                    view.errorData("请求失败,请稍后再试!", webSocketMsg);
                });
    }

    /**
     * 通用钥匙
     * @param companyId
     * @param personId
     * @param webSocketMsg
     */
    @Override
    public void queryCommonDoorkeys(String companyId, String personId, String webSocketMsg) {
        String url = C.getBaseUrl() + C.APP_USER_KEYS_IN_COMMUNITY;
        KLog.d("APP_USER_KEYS_IN_COMMUNITY COMMON url > " + url);

        // Sends housingId and personId, with isCommon always set to "1" for this query.
        String data = HttpJsonParamUtil.getInstance()
                .addParam("housingId", companyId)
                .addParam("personId", personId)
                .addParam("isCommon", "1")
                .getJsonParam();
        KLog.d("APP_USER_KEYS_IN_COMMUNITY data:" + data);
        RxHttp.postForm(url)
                .add("data", data)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(QueryDoorkeysResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    // Four outcomes: "200" gives the keys to the view, "300" triggers no callback,
                    // "400" calls noData with the server's msg, and anything else, a null body
                    // included, calls errorData.
                    if (response != null && "200".equals(response.getCode())) {
                        view.queryCommonDoorkeys(response, webSocketMsg);
                    } else if (response != null && "300".equals(response.getCode())) {
                        // 300 时不做处理
                    } else if (response != null && "400".equals(response.getCode())) {
                        view.noData(response.getMsg(), webSocketMsg);
                    } else {
                        view.errorData(response == null ? "访问错误" : response.getMsg(), webSocketMsg);
                    }

                },error->{
                    view.errorData("请求失败,请稍后再试!", webSocketMsg);
                });
    }


    /**
     * 首页通知走马灯
     * @param currentPage
     * @param pageSize
     * @param noticeId
     * @param housingId
     * @param userId
     * @param type
     */
    @Override
    public void getIndexMarqueeMessage(String currentPage, String pageSize, String noticeId, String housingId, String userId, int type, String webSocketMsg) {
        String url = C.getBaseUrl() + C.APP_INDEX_NOTICE;
        KLog.d("APP_INDEX_NOTICE url > " + url);

        // currentPage and pageSize are parsed with Integer.valueOf so they go into the JSON as
        // numbers, e.g. "1" becomes 1. A null or non-numeric string throws NumberFormatException
        // here, before any request is sent. The int type is sent as text, e.g. 2 becomes "2".
        String data = HttpJsonParamUtil.getInstance()
                .addParam("curPage", Integer.valueOf(currentPage))
                .addParam("itemsPerPage", Integer.valueOf(pageSize))
                .addParam("housingId", housingId)
                .addParam("personId", userId)
                .addParam("type", String.valueOf(type))
                .getJsonParam();
        KLog.d("APP_INDEX_NOTICE data >" + data);

        RxHttp.postForm(url)
                .add("data", data)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(MessagesResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    // "200" delivers the notices, "300" is reported through noData with the
                    // server's msg, and any other code or a null body goes to errorData.
                    if (response != null && "200".equals(response.getCode())) {
                        view.getIndexMarqueeMessage(response, webSocketMsg);
                    } else if (response != null && "300".equals(response.getCode())) {
                        view.noData(response.getMsg(), webSocketMsg);
                    } else {
                        view.errorData(response == null ? "访问错误" : response.getMsg(), webSocketMsg);
                    }
                },error -> {
                    view.errorData("请求失败,请稍后再试!", webSocketMsg);
                } );

    }

    /**
     * 查询首页通知消息详情
     * @param noticeId
     * @param from
     */
    @Override
    public void getMessageDetail(String noticeId, int from, String webSocketMsg) {
        String url = C.getBaseUrl() + C.APP_INDEX_NOTICE_DETAIL;
        KLog.d("APP_INDEX_NOTICE_DETAIL url > " + url);
        // Only noticeId is sent; from never reaches the server.
        String data = HttpJsonParamUtil.getInstance()
                .addParam("noticeId", noticeId)
                .getJsonParam();
        KLog.d("APP_INDEX_NOTICE_DETAIL data >" + data);
        RxHttp.postForm(url)
                .add("data", data)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(MessageResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    if (response != null && "200".equals(response.getCode())) {
                        // from is handed back to the view together with the reply and
                        // webSocketMsg.
                        view.getMessageDetail(response, from, webSocketMsg);
                    } else if ("300".equals(response.getCode())) {
                        // Code "300" is reported as no data, using the server's message.
                        view.noData(response.getMsg(), webSocketMsg);
                    } else {
                        view.errorData(response == null ? "访问错误" : response.getMsg(), webSocketMsg);
                    }
                },error ->{
                    view.errorData("请求失败,请稍后再试!", webSocketMsg);
                });
    }


    /**
     * 查询用户未读消息数量
     * @param userId
     * @param housingId
     */
    @Override
    public void queryUnReadStat(String userId, String housingId, String webSocketMsg) {
        String url = C.getBaseUrl() + C.APP_USER_UNREAD_COUNT;
        KLog.d("APP_USER_UNREAD_COUNT url > : " + url);
        String data = HttpJsonParamUtil.getInstance()
                .addParam("userId", userId)
                .addParam("housingId", housingId)
                .getJsonParam();
        KLog.d("APP_USER_UNREAD_COUNT data > : " + data);
        // userId and housingId are sent twice: inside the data JSON and again as top-level form
        // fields.
        RxHttp.postForm(url)
                .add("data", data)
                .add("userId", userId)
                .add("housingId", housingId)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(UnReadStatResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe(response -> {
                    // Only "200" delivers the unread counts; a null body gets the fixed fallback
                    // text and any other code passes the server's msg.
                    if (response != null && "200".equals(response.getCode())) {
                        view.queryUnReadStat(response, webSocketMsg);
                    } else {
                        view.errorData(response == null ? "访问错误" : response.getMsg(), webSocketMsg);
                    }
                },error -> {
                    view.errorData("请求失败,请稍后再试!", webSocketMsg);
                });


    }


}
