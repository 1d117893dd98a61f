/*
 * Declares the contract between a front-page screen and its presenter, where the presenter takes
 * request strings such as user, community, room and token, and the view receives one typed
 * response per request. Every presenter request except getBanner has a view method of the same
 * name. queryCmuAppLbpictureYDD is the only view method without a presenter counterpart, and it
 * takes the banner response type. The contract fixes no call order.
 */
package com.melreza.xch.mvpImpl.presenter.index;

import android.content.Context;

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
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface FrontpageContact {

    /**
     * errorData and noData take only a position string and a message, with no response object, so
     * they are not tied to any single request.
     */
    interface view extends BaseView {

        /**
         * Exposes an Android Context through the view, so code holding only a view reference can
         * reach one.
         */
        Context getContext();

        void errorData(String position, String errorMessage);

        void noData(String position, String errorMessage);

        /**
         * 获取首页菜单图标
         */
        void queryCmuAppMenuByPagingYDD(IndexMenuResponse response, String startTime);

        void getIndexInfo(AppIndexInfosResponse response, String getIndexInfo);

        void getIndexActivities(HotEventsResponse response, String getIndexActivities);

        void preGetRedPacket(PreGetRedPacketResponse response, String preGetRedPacket);

        void checkInputContact(CheckInputContactResponse response, String preGetRedPacket);

        void queryUnReadStat(UnReadStatResponse response, String queryUnReadStat);

        void queryCmuAppLbpictureYDD(AppBannerResponse response, String position);

        /**
         * This is the only view callback with an int position, matching the int parameter of the
         * presenter's getMessageDetail.
         */
        void getMessageDetail(MessageResponse response, int position, String queryUnReadStat);

        void queryCommonDoorkeys(QueryDoorkeysResponse response, String startTime);

        void emoteUnlockApp(BaseResponse response, String startTime);

        void emoteUnlockWithCallElevator(BaseResponse response, String startTime);

        void getIndexMarqueeMessage(MessagesResponse response, String startTime);
    }

    /**
     * Each request method returns void, so results cannot come back as return values. Every method
     * takes the token last, except checkInputContact, which takes only a community id.
     */
    interface presenter extends BasePresenter {

        void queryCmuAppMenuByPagingYDD(String com, String userId, String communityId, String token);

        void getIndexInfo(String com, String userId, String communityId, String roomId, String housePersonId, String token);

        void getIndexActivities(String communityId, String userId, String roomId, String limit, String page, String housePersonId, String token);

        void preGetRedPacket(String com, String userId, String token);

        void checkInputContact(String communityId);

        void queryUnReadStat(String userId, String communityId, String token);

        void getBanner(String com, String userId, String token);

        void getMessageDetail(String id, int position, String token);

        void queryCommonDoorkeys(String communityId, String userId, String token);

        void emoteUnlockApp(String opentype, String roomId, String credential, String lockCodeId, String token);

        void emoteUnlockWithCallElevator(String lockCodeId, String token);

        /**
         * page and pageSize are strings while catalog is an int, so callers convert paging values
         * to text themselves.
         */
        void getIndexMarqueeMessage(String communityId, String userId, String roomId, String page, String pageSize, int catalog, String token);
    }
}
