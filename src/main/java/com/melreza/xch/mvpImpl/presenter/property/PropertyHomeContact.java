/*
 * Declares the contract between the property home screen and its presenter. Each presenter request
 * has a view callback of the same name that receives the parsed response and a caller-chosen tag,
 * and every failure goes to errorData with that same tag. The tag lets one view keep several
 * requests in flight and send each result or error to the part of the screen that asked.
 */
package com.melreza.xch.mvpImpl.presenter.property;

import android.content.Context;

import com.melreza.xch.bean.homepage.houseservice2.SelectHomeResponse;
import com.melreza.xch.bean.homepage.notice.MessageResponse;
import com.melreza.xch.bean.homepage.notice.MessagesResponse;
import com.melreza.xch.bean.homepage.property.UnitHelperResponse;
import com.melreza.xch.bean.response.homepage.AppBannerResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface PropertyHomeContact {
    interface view extends BaseView {
        void selectHomeByHousingId(SelectHomeResponse response, String messageTag);

        void getBanner(AppBannerResponse response, String messageTag);

        void getMarqueeMessage(MessagesResponse response, String messageTag);

        void getUnitHelpInfo(UnitHelperResponse response, String messageTag);

        void getMessageDetail(MessageResponse response, String messageTag);

        /**
         * This is the single failure path for all five requests, and it receives either the
         * server's message or a fixed failure text.
         */
        void errorData(String errorString, String messageTag);

        Context getContext();
    }

    interface presenter extends BasePresenter{
        void selectHomeByHousingId(String housingId, String tag);

        void getBanner(String count, String housingId, String typeStr);

        void getMarqueeMessage(String housingId, String count, String typeStr, String tag, String areaId, int pageNumber, String messageTag);

        void getUnitHelpInfo(String userId, String housingId, String messageTag);

        void getMessageDetail(String fromAreaId, String messageTag);
    }
}
