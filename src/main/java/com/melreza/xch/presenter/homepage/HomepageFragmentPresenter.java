/*
 * Runs the home-page requests for a HomepageFragmentView and delivers their results back to it.
 * Each public method calls one method on an HttpModelImple created in the constructor and passes a
 * fresh anonymous OnHttpListener. Most listeners first ask checkContext, which needs a non-null
 * view whose getContext() is non-null, and only then call the view: success goes to a view method
 * named like the request, an error message to errorResult, a failure to error. Error and failure
 * paths also write a debug line through KLog whether or not the view was reached. The methods
 * share only the two fields and can be called in any order.
 */
package com.melreza.xch.presenter.homepage;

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
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.presenter.basepresenter.BasePresenter;
import com.melreza.xch.view.homepage.view.HomepageFragmentView;

public class HomepageFragmentPresenter implements BasePresenter {

    /**
     * Built once in the constructor and shared by every request below.
     */
    private HttpModel httpModel;
    /**
     * Set once in the constructor; checkContext reads it before most callbacks touch the view, so
     * on those checked paths a null view drops the result instead of throwing.
     */
    private HomepageFragmentView view;

    public HomepageFragmentPresenter(HomepageFragmentView view) {
        this.view = view;
        this.httpModel = new HttpModelImple();
    }

    /**
     * 查询是否填写了联系方式
     */
    public void checkInputContact() {
        // The listener's onSuccess hands the CheckInputContactResponse to view.checkInputContact;
        // an empty result calls nothing.
        httpModel.checkInputContact(new OnHttpListener<CheckInputContactResponse>() {
            @Override
            public void onSuccess(CheckInputContactResponse response) {
                // If the view has no context by the time the answer comes, the response is
                // discarded; for example a view whose getContext() returns null makes checkContext
                // false and skips this call.
                if (checkContext()) {
                    view.checkInputContact(response);
                }
            }

            @Override
            public void noData(CheckInputContactResponse response) {

            }

            @Override
            public void onError(String errorMsg) {
                if (checkContext()) {
                    view.errorResult(errorMsg);
                }
                // Logged even when the view was skipped, so an error message such as "timeout"
                // shows up as "error >timeout" in the debug log.
                KLog.d("error >" + errorMsg);
            }

            @Override
            public void onFailure() {
                if (checkContext()) {
                    view.error();
                }
                KLog.d("error >");
            }
        });

    }

    /**
     * No paging values are computed here; the caller supplies cmuCode, pageNo and pageSize as
     * strings, for example "1" and "10", and they reach the model exactly as given.
     */
    public void queryCmuAppMenuByPagingYDD(String cmuCode, String pageNo, String pageSize) {
        httpModel.queryCmuAppMenuByPagingYDD(cmuCode, pageNo, pageSize, new OnHttpListener<IndexMenuResponse>() {
            @Override
            public void onSuccess(IndexMenuResponse indexMenuResponse) {
                if (checkContext()) {
                    view.queryCmuAppMenuByPagingYDD(indexMenuResponse);
                }
            }

            // An empty menu page leaves the view unchanged.
            @Override
            public void noData(IndexMenuResponse httpResult) {

            }

            @Override
            public void onError(String errorMsg) {
                if (checkContext()) {
                    view.errorResult(errorMsg);
                }
                KLog.d("error >" + errorMsg);
            }

            @Override
            public void onFailure() {
                if (checkContext()) {
                    view.error();
                }
                KLog.d("error >");
            }
        });
    }

    /**
     * Forwards the four codes in order to the model's emoteUnlockApp and returns the plain
     * BaseResponse through view.emoteUnlockApp when checkContext passes.
     */
    public void emoteUnlockApp(String cmuCode, String doorCode, String appUserCode, String unlockMode) {
        httpModel.emoteUnlockApp(cmuCode, doorCode, appUserCode, unlockMode, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (checkContext()) {
                    view.emoteUnlockApp(baseResponse);
                }
            }

            @Override
            public void noData(BaseResponse baseResponse) {

            }

            @Override
            public void onError(String errorMsg) {
                if (checkContext()) {
                    view.errorResult(errorMsg);
                }
                KLog.d("error >" + errorMsg);
            }

            @Override
            public void onFailure() {
                if (checkContext()) {
                    view.error();
                }
                KLog.d("error >");
            }
        });
    }

    /**
     * Needs only doorCode; the result goes to view.emoteUnlockWithCallElevator under the same
     * context check as the other requests.
     */
    public void emoteUnlockWithCallElevator(String doorCode) {
        httpModel.emoteUnlockWithCallElevator(doorCode, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (checkContext()) {
                    view.emoteUnlockWithCallElevator(baseResponse);
                }
            }

            @Override
            public void noData(BaseResponse baseResponse) {

            }

            @Override
            public void onError(String errorMsg) {
                if (checkContext()) {
                    view.errorResult(errorMsg);
                }
                KLog.d("error >" + errorMsg);
            }

            @Override
            public void onFailure() {
                if (checkContext()) {
                    view.error();
                }
                KLog.d("error >");
            }
        });
    }

    /**
     * 获取首页轮播图
     */
    public void getBanner( String appId,String cmuCode) {
        // The banner list is requested by community code through queryCmuAppLbpYDD, and the
        // AppBannerResponse is delivered to view.queryCmuAppLbpictureYDD, whose name differs from
        // the request method's.
        httpModel.queryCmuAppLbpYDD(cmuCode, new OnHttpListener<AppBannerResponse>() {
            @Override
            public void onSuccess(AppBannerResponse appBannerResponse) {
                if (checkContext()) {
                    view.queryCmuAppLbpictureYDD(appBannerResponse);
                }

            }

            @Override
            public void noData(AppBannerResponse appBannerResponse) {

            }

            @Override
            public void onError(String errorMsg) {
                if (checkContext()) {
                    view.errorResult(errorMsg);
                }
                KLog.d("error >" + errorMsg);
            }

            @Override
            public void onFailure() {
                if (checkContext()) {
                    view.error();
                }
                KLog.d("error >");
            }
        });
    }

    /**
     * 首页的信息列表
     */
    public void getIndexInfo(String itemCode, String objCode, String infoTypeCode, String pageNo, String pageSize) {
        // All five values go to queryCmuAppJpsYDD in the order received, and the
        // AppIndexInfosResponse reaches view.getIndexInfo after checkContext.
        httpModel.queryCmuAppJpsYDD(itemCode, objCode, infoTypeCode, pageNo, pageSize, new OnHttpListener<AppIndexInfosResponse>() {
            @Override
            public void onSuccess(AppIndexInfosResponse httpResult) {
                if (checkContext()) {
                    view.getIndexInfo(httpResult);
                }
            }

            @Override
            public void noData(AppIndexInfosResponse httpResult) {

            }


            @Override
            public void onError(String errorMsg) {
                if (checkContext()) {
                    view.errorResult(errorMsg);
                }
                KLog.d("error >" + errorMsg);
            }

            @Override
            public void onFailure() {
                if (checkContext()) {
                    view.error();
                }
                KLog.d("error >");
            }
        });

    }
    /**
     * A success goes to view.preGetRedPacket once checkContext passes.
     */
    public void preGetRedPacket(String key, String userId) {
        httpModel.preGetRedPacket(key, userId, new OnHttpListener<PreGetRedPacketResponse>() {
            @Override
            public void onSuccess(PreGetRedPacketResponse allMenuResponse) {
                if (checkContext()) {
                    view.preGetRedPacket(allMenuResponse);
                }
            }

            @Override
            public void noData(PreGetRedPacketResponse httpResult) {

            }


            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Sends cmuCode and userId to queryCommonDoorkeys; the QueryDoorkeysResponse goes to
     * view.queryCommonDoorkeys when checkContext passes.
     */
    public void queryCommonDoorkeys(final String cmuCode,final String userId) {
        httpModel.queryCommonDoorkeys(cmuCode, userId, new OnHttpListener<QueryDoorkeysResponse>() {
            @Override
            public void onSuccess(QueryDoorkeysResponse queryDoorkeysResponse) {
                if (checkContext()) {
                    view.queryCommonDoorkeys(queryDoorkeysResponse);
                }
            }

            @Override
            public void noData(QueryDoorkeysResponse queryDoorkeysResponse) {

            }

            @Override
            public void onError(String errorMsg) {

            }

            // A failure reaches view.error under the context check and is logged either way.
            @Override
            public void onFailure() {
                if (checkContext()) {
                    view.error();
                }
                KLog.d("error >");
            }
        });
    }
    /**
     * pageSize is an int here while the other paged requests take Strings; tenantId, cmuCode,
     * noticeType, pageNo and pageSize are passed to queryNoticeByPageWx in that order.
     */
    public void getIndexMarqueeMessage(String tenantId, String cmuCode, String objType, String noticeType,
                                       String pageNo, int pageSize){
        httpModel.queryNoticeByPageWx(tenantId, cmuCode, noticeType, pageNo, pageSize, new OnHttpListener<MessagesResponse>() {
            @Override
            public void onSuccess(MessagesResponse messagesResponse) {
                if (checkContext()) {
                    view.getIndexMarqueeMessage(messagesResponse);
                }
            }

            @Override
            public void noData(MessagesResponse messagesResponse) {
                // An empty notice page is reported through indentifyNoData with code 101 and a
                // fixed message, the same pair getMessageDetail passes to noData.
                view.indentifyNoData(101,"没有数据");
            }

            @Override
            public void onError(String errorMsg) {
                if (checkContext()) {
                    view.errorResult(errorMsg);
                }
                KLog.d("error >" + errorMsg);
            }

            @Override
            public void onFailure() {
                if (checkContext()) {
                    view.error();
                }
                KLog.d("error >");
            }
        });
    }

    /**
     * 获取首页跑马灯消息详情
     */
    public void getMessageDetail(String nid,final int position){
        // position is declared final so the listener can capture it; it is handed back unchanged
        // next to the MessageResponse, so the caller gets its own index back with the result.
        httpModel.getMessageDetail(nid, new OnHttpListener<MessageResponse>() {
            @Override
            public void onSuccess(MessageResponse messageResponse) {
                view.getMessageDetail(messageResponse,position);
            }

            @Override
            public void noData(MessageResponse messageResponse) {
                view.noData(101,"没有数据");
            }

            @Override
            public void onError(String errorMsg) {
                view.errorResult(errorMsg);

            }

            @Override
            public void onFailure() {
                view.error();
            }
        });
    }


    /**
     * 未读消息统计
     * @param userId
     * @param nyrq
     */
    public void queryUnReadStat(String userId, String nyrq){
        // userId and nyrq are passed to queryUnReadStat unchanged; the UnReadStatResponse goes to
        // view.queryUnReadStat after checkContext.
        httpModel.queryUnReadStat(userId, nyrq, new OnHttpListener<UnReadStatResponse>() {
            @Override
            public void onSuccess(UnReadStatResponse unReadStatResponse) {
                if (checkContext()) {
                    view.queryUnReadStat(unReadStatResponse);
                }
            }

            @Override
            public void noData(UnReadStatResponse unReadStatResponse) {

            }

            @Override
            public void onError(String errorMsg) {
                if (checkContext()) {
                    view.errorResult(errorMsg);
                }
                KLog.d("error >" + errorMsg);
            }

            @Override
            public void onFailure() {
                if (checkContext()) {
                    view.error();
                }
                KLog.d("error >");
            }
        });
    }
    /**
     * The six strings go to the model's getAppActivities in the order received, and the
     * HotEventsResponse reaches view.getIndexActivities.
     */
    public void getIndexActivities(String cmuCode,String userId,String communityCode, String pageSize, String type,String tag){
        httpModel.getAppActivities(cmuCode, userId, communityCode, pageSize, type, tag, new OnHttpListener<HotEventsResponse>() {
            @Override
            public void onSuccess(HotEventsResponse hotEventsResponse) {
                if (checkContext()) {
                    view.getIndexActivities(hotEventsResponse);
                }
            }
            @Override
            public void noData(HotEventsResponse hotEventsResponse) {

            }

            @Override
            public void onError(String errorMsg) {
                if (checkContext()) {
                    view.errorResult(errorMsg);
                }
                KLog.d("error >" + errorMsg);
            }

            @Override
            public void onFailure() {
                if (checkContext()) {
                    view.error();
                }
                KLog.d("error >");
            }
        });
    }

    /**
     * Implements the BasePresenter check used before view calls: both the view reference and its
     * context must be non-null, so a view that reports a null context gets false and its pending
     * results are dropped.
     */
    @Override
    public boolean checkContext() {
        return view != null && view.getContext() != null;
    }
}
