/*
 * Presenter for a system-message screen: each public method builds request parameters, posts them
 * as a form with RxHttp, parses the JSON reply into a response bean with Gson, and hands the
 * result to the bound view. Every request is tied to the fragment passed to the constructor, which
 * also supplies the Context. On a "200" code, each method calls the view callback named after
 * itself. Other codes and network errors go to view.errorData. The caller's tag is passed through
 * unchanged to whichever callback fires.
 */
package com.melreza.xch.mvpImpl.presenter.index.message;

import android.content.Context;

import com.google.gson.JsonObject;
import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.homepage.notice.MessageBean;
import com.melreza.xch.bean.homepage.notice.MessageResponse;
import com.melreza.xch.bean.homepage.notice.MessagesResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonArrayParamUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import java.util.ArrayList;

import rxhttp.wrapper.param.RxHttp;

public class SystemMessagePresenter extends BasePresenterImpl<SystemMessageContact.view> implements SystemMessageContact.presenter {
    private ApiService apiService;
    /**
     * Supplies both getContext() and the lifecycle that every request binds to, so it must be set
     * before any request method runs.
     */
    private LifecycleBaseFragment mFragment;

    public SystemMessagePresenter(SystemMessageContact.view activityView, LifecycleBaseFragment mFragments) {
        super(activityView);
        this.mFragment = mFragments;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mFragment.getContext();
    }

    @Override
    public void getMessages(String curPage, String itemsPerPage, String reserved, String housingId, String personId, int type,String tag) {
        String url = C.getBaseUrl() + C.APP_INDEX_NOTICE;
        KLog.d("APP_INDEX_NOTICE url > "+url);
        // The page values arrive as strings but are sent as JSON numbers. For example, curPage "2"
        // becomes 2, and a non-numeric value throws NumberFormatException before any request is
        // made. The int type goes the other way: 1 becomes the string "1".
        String json =HttpJsonParamUtil.getInstance()
                .addParam("curPage",Integer.valueOf(curPage))
                .addParam("itemsPerPage",Integer.valueOf(itemsPerPage))
                .addParam("housingId",housingId)
                .addParam("personId",personId)
                .addParam("type",String.valueOf(type))
                .getJsonParam();
        KLog.d("APP_INDEX_NOTICE data >" + json);
        // The whole parameter set travels as one JSON string in the "data" form field.
        // RxLife.asOnMain delivers results on the main thread and disposes the subscription when
        // the fragment's lifecycle ends, so callbacks do not reach a destroyed view.
        RxHttp.postForm(url)
                .add("data", json)
                .asGsonFixedParser(MessagesResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe((MessagesResponse response) -> {
                    // A "200" code routes to the list callback and "300" routes to a fixed no-data
                    // message. Any other code shows the server's own message, or a fixed message
                    // when the parsed response is null.
                    if (response != null && "200".equals(response.getCode())) {
                        view.getMessages(response,tag);
                    } else if("300".equals(response.getCode())){
                        view.errorData("没有数据",tag);
                    } else {
                        view.errorData(response == null ? "访问错误" : response.getMsg(),tag);
                    }
                }, (ErrorInfo error) -> {
                    // Transport and parse failures all map to one fixed retry message, and the
                    // ErrorInfo details are not shown.
                    view.errorData("请求失败,请稍后再试!",tag);
                });
    }

    @Override
    public void getMessageDetail(String noticeId, int position,String tag) {
        String url = C.getBaseUrl() + C.APP_INDEX_NOTICE_DETAIL;
        KLog.d("APP_INDEX_NOTICE_DETAIL url > "+url);
        // Unlike the list request, this JSON also carries device type, system version and czly
        // from DeviceUtil.
        String json =HttpJsonParamUtil.getInstance().addParam("noticeId",noticeId)
                .addParam("type",DeviceUtil.getDeviceType())
                .addParam("version",DeviceUtil.getSystemVersion())
                .addParam("czly",DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_INDEX_NOTICE_DETAIL data >" + json);
        // Each value is sent twice: once inside the "data" JSON and once as its own form field.
        RxHttp.postForm(url)
                .add("data", json)
                .add("noticeId",noticeId)
                .add("type",DeviceUtil.getDeviceType())
                .add("version",DeviceUtil.getSystemVersion())
                .add("czly",DeviceUtil.getLoginType())
                .asGsonFixedParser(MessageResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe((MessageResponse response) -> {
                    if (response != null && "200".equals(response.getCode())) {
                        // The position is returned unchanged so the view can update the same row
                        // that asked for the detail.
                        view.getMessageDetail(response,position,tag);
                    } else {
                        view.errorData(response == null ? "访问错误" : response.getMsg(),tag);
                    }
                }, (ErrorInfo error) -> {
                    view.errorData("请求失败,请稍后再试!",tag);
                });
    }

    @Override
    public void clickMessage(String userName, String personId, String housingId, String noticeId, String tag) {
        String url = C.getBaseUrl() + C.APP_SET_MESSAGE_READ;
        KLog.d("APP_SET_MESSAGE_READ url > : "+url);
        // The call that marks one notice as read identifies it by userName, housingId, personId
        // and noticeId, plus the three DeviceUtil fields. As with the detail call, all of these
        // are repeated as separate form fields.
        String json = HttpJsonParamUtil.getInstance().addParam("userName", userName)
                .addParam("housingId",housingId)
                .addParam("personId",personId)
                .addParam("noticeId",noticeId)
                .addParam("type",DeviceUtil.getDeviceType())
                .addParam("version",DeviceUtil.getSystemVersion())
                .addParam("czly",DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_SET_MESSAGE_READ data > : " + json);
        RxHttp.postForm(url)
                .add("data", json)
                .add("userName", userName)
                .add("housingId",housingId)
                .add("personId",personId)
                .add("noticeId",noticeId)
                .add("type",DeviceUtil.getDeviceType())
                .add("version",DeviceUtil.getSystemVersion())
                .add("czly",DeviceUtil.getLoginType())
                .asGsonFixedParser(BaseResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe((BaseResponse response) -> {
                    if (response != null && "200".equals(response.getCode())) {
                        // The reply is only a BaseResponse, so the view receives a status and no
                        // updated message data.
                        view.clickMessage(response,tag);
                    } else {
                        view.errorData(response == null ? "访问错误" : response.getMsg(),tag);
                    }
                }, (ErrorInfo error) -> {
                    view.errorData( "请求失败,请稍后再试!",tag);
                });
    }

    @Override
    public void readAllMessages(String personId, String housingId,String tag) {
        String url = C.getBaseUrl() + C.APP_SET_READALL_INDEX_NOTICE;
        KLog.d("APP_SET_READALL_INDEX_NOTICE url > : " + url);
        // No notice ids are sent here, so the request covers every notice for this personId and
        // housingId.
        String json = HttpJsonParamUtil.getInstance().addParam("personId", personId)
                .addParam("housingId",housingId)
                .addParam("type", DeviceUtil.getDeviceType())
                .addParam("version", DeviceUtil.getSystemVersion())
                .addParam("czly", DeviceUtil.getLoginType())
                .getJsonParam();
        KLog.d("APP_SET_READALL_INDEX_NOTICE data > : "+json);
        RxHttp.postForm(url)
                .add("data", json)
                .add("personId", personId)
                .add("housingId",housingId)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(BaseResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe((BaseResponse response) -> {
                    if (response != null && "200".equals(response.getCode())) {
                        view.readAllMessages(response,tag);
                    } else {
                        view.errorData(response == null ? "访问错误" : response.getMsg(),tag);
                    }
                }, (ErrorInfo error) -> {
                    view.errorData("请求失败,请稍后再试!",tag);
                });
    }

    @Override
    public void readSelectedMessage(String personId, String housingId, ArrayList<MessageBean> noticeArr, String tag) {
        String url = C.getBaseUrl() + C.APP_SET_READ_INDEX_NOTICE;
        // Only the two identity fields go into perData. The DeviceUtil fields are sent as plain
        // form fields instead, and the notice ids travel separately in "noticeArr".
        String perData = HttpJsonParamUtil.getInstance().addParam("personId", personId)
                .addParam("housingId",housingId)
                .getJsonParam();
        KLog.d("APP_SET_READ_INDEX_NOTICE perData > : "+perData);

        HttpJsonArrayParamUtil arrayParamUtil = HttpJsonArrayParamUtil.getInstance();
        // The loop adds one JSON object per bean, in list order, each holding only noticeId. Two
        // beans give an array of two objects. An empty list sends an empty array, and a null list
        // throws NullPointerException before any request is made.
        for (MessageBean noticeBean : noticeArr) {
            JsonObject object = new JsonObject();
            object.addProperty("noticeId",noticeBean.getNoticeId());
            arrayParamUtil.addArrayItem(object);
        }
        String noticeDatas = arrayParamUtil.getArrayJsonParam();
        KLog.d("APP_SET_READ_INDEX_NOTICE noticeArr > : "+noticeDatas);
        // This call posts perData and noticeArr rather than a "data" field, so the server reads
        // the identity and the ids from two separate fields.
        RxHttp.postForm(url)
                .add("perData", perData)
                .add("noticeArr", noticeDatas)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(BaseResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe((BaseResponse response) -> {
                    if (response != null && "200".equals(response.getCode())) {
                        // On success the view is told the selected notices are read. This
                        // presenter does not change any local list itself.
                        view.readSelectedMessage(response,tag);
                    } else {
                        view.errorData(response == null ? "访问错误" : response.getMsg(),tag);
                    }
                }, (ErrorInfo error) -> {
                    view.errorData("请求失败,请稍后再试!",tag);
                });
    }

    @Override
    public void delSelectedMessage(String personId, String housingId, ArrayList<MessageBean> noticeArr, String tag) {
        String url = C.getBaseUrl() + C.APP_DELETE_INDEX_NOTICE;
        // This mirrors readSelectedMessage in both request shape and response handling. It differs
        // only in the endpoint and in success going to delSelectedMessage.
        String perData = HttpJsonParamUtil.getInstance().addParam("personId", personId)
                .addParam("housingId",housingId)
                .getJsonParam();
        KLog.d("APP_DELETE_INDEX_NOTICE perData > : "+perData);

        HttpJsonArrayParamUtil arrayParamUtil = HttpJsonArrayParamUtil.getInstance();
        // Deletion uses the same item format as marking as read: one {"noticeId": ...} object per
        // selected bean.
        for (MessageBean noticeBean : noticeArr) {
            JsonObject object = new JsonObject();
            object.addProperty("noticeId",noticeBean.getNoticeId());
            arrayParamUtil.addArrayItem(object);
        }
        String noticeDatas = arrayParamUtil.getArrayJsonParam();
        KLog.d("APP_DELETE_INDEX_NOTICE noticeArr > : "+noticeDatas);
        RxHttp.postForm(url)
                .add("perData", perData)
                .add("noticeArr", noticeDatas)
                .add("type", DeviceUtil.getDeviceType())
                .add("version", DeviceUtil.getSystemVersion())
                .add("czly", DeviceUtil.getLoginType())
                .asGsonFixedParser(BaseResponse.class)
                .as(RxLife.asOnMain(mFragment))
                .subscribe((BaseResponse response) -> {
                    if (response != null && "200".equals(response.getCode())) {
                        // The view is responsible for removing the deleted rows after this success
                        // callback.
                        view.delSelectedMessage(response,tag);
                    } else {
                        view.errorData(response == null ? "访问错误" : response.getMsg(),tag);
                    }
                }, (ErrorInfo error) -> {
                    view.errorData("请求失败,请稍后再试!",tag);
                });
    }
}
