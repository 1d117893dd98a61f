/*
 * Contract for a paged red packet list and per-packet detail lookups; each presenter call carries
 * a tag that is returned with its result or error.
 */
package com.melreza.xch.mvpImpl.presenter.house.redpacket;

import android.content.Context;

import com.melreza.xch.bean.redpacket.PerGrantAdvInfoResponse;
import com.melreza.xch.bean.redpacket.QueryPersonRedPacketsResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface RedPacketFragmentContact
{
    interface presenter extends BasePresenter
    {
        /**
         * curPage and itemsPerPage page through the packets for reciverId.
         */
        void queryPersonRedPackets(int curPage, int itemsPerPage, String reciverId,String tag);

        void getRedpackDetail(String totleId, QueryPersonRedPacketsResponse.PersonRed personRed, String tag);
    }

    interface view extends BaseView
    {

        Context getContext();

        void errorData(String msg, String tag);

        void queryPersonRedPackets(QueryPersonRedPacketsResponse response, String tag);

        /**
         * Receives the detail reply together with the personRed given to the matching request.
         */
        void getRedpackDetail(PerGrantAdvInfoResponse response, QueryPersonRedPacketsResponse.PersonRed personRed, String tag);
    }
}
