/*
 * Defines the contract between a home-screen view and its presenter. Each presenter method starts
 * one request and takes a trailing tag or flag string. The view receives that string back on the
 * matching callback together with the parsed response, so one view can sort replies from several
 * requests. Failures and empty results come back through the shared errorData and noData callbacks
 * with that same tag.
 */
package com.melreza.xch.mvpImpl.presenter.index;

import android.content.Context;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.common.CheckInputContactResponse;
import com.melreza.xch.bean.homepage.notice.MessageResponse;
import com.melreza.xch.bean.homepage.notice.MessagesResponse;
import com.melreza.xch.bean.homepage.notice.UnReadStatResponse;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.bean.redpacket.PreGetRedPacketResponse;
import com.melreza.xch.bean.response.homepage.AppBannerResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface IndexV2Contact {
    interface view extends BaseView {

        void preGetRedPacket(PreGetRedPacketResponse response, String tag);

        void queryCommonDoorkeys(QueryDoorkeysResponse response,  String returnType);

        void getIndexMarqueeMessage(MessagesResponse response, String returnType);


        /**
         * The int and the string come back together, so the view gets both values given to the
         * presenter's getMessageDetail.
         */
        void getMessageDetail(MessageResponse response, int returnType, String position);


        void queryUnReadStat(UnReadStatResponse response, String requestFlag);

        void queryCmuAppLbpictureYDD(AppBannerResponse response, String returnType);

        void emoteUnlockApp(BaseResponse response,String tag);

        void emoteUnlockWithCallElevator(BaseResponse response,String tag);

        /**
         * Every request shares this callback, so its tag is the only way to tell which call
         * failed.
         */
        void errorData(String msg, String tag);

        void noData(String msg, String tag);

        void checkInputContact(CheckInputContactResponse response, String tag);

        Context getContext();
    }

    interface presenter extends BasePresenter {
        void checkInputContact(String tag);

        void preGetRedPacket(String personId, String housingId, String tag);

        void queryCommonDoorkeys(String housingId, String personId, String tag);

        void getIndexMarqueeMessage(String type, String itemsPerPage, String personId, String housingId, String unCash, int nrxxUserType,
                                    String returnType);

        void getMessageDetail(String noticeId, int returnType, String requetFlag);


        void queryUnReadStat(String unCash1, String unCash2, String requestFlag);

        void getBanner(String unCash,String unCash2, String returnType);

        void emoteUnlockApp(String departId, String housingId, String personId, String nrType, String tag);

        void emoteUnlockWithCallElevator(String uuid, String tag);
    }

}
