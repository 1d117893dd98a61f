/*
 * Declares what the key-application screen and its presenter exchange. The presenter side runs
 * cascading lookups (period, then building, then unit), then owner verification and the key
 * application itself. The view side receives each parsed response or an error message. Every call
 * carries a tag that is handed back unchanged, so a view can tell which request a callback
 * answers.
 */
package com.melreza.xch.mvpImpl.presenter.house.keys;

import android.content.Context;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.auth.QueryBuildingResponse;
import com.melreza.xch.bean.auth.QueryPeriodResponse;
import com.melreza.xch.bean.auth.QueryUnitResponse;
import com.melreza.xch.bean.house.AuthOwnerResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface ApplyHouseKeyContact {
    interface presenter extends BasePresenter{
        // 根据housingId获取分期信息
        void queryPeriodByHousingId(String housingId, String tag);

        // 根据housingId、periods获取楼号信息
        void queryBuildingByHousingId(String housingId, String periods, String tag);

        // 根据housingId、periods、facilitiesCode获取单元号信息
        void queryUnitByHousingId(String housingId, String periods, String facilitiesCode, String tag);

        // 验证业主
        void authOwner(String periods, String facilitiesCode, String facilitiesUnitCode,
                              String houseCode, String hzName, String hzTelephone, String housingId,
                              String appUserId, String tag);

        // 确认申请
        void applyKey(String housingId, String facilitiesId, String houseId, String telephone,
                     String applyName, String remark, String hzPersonId, String idNumber, String tag);
    }

    interface view extends BaseView{
        // 获得上下文
        Context getContext();

        /**
         * Receives the period list for an estate; a period picked from it is the periods argument
         * that the building query then takes.
         */
        void queryPeriodByHousingId(QueryPeriodResponse response, String tag);

        void queryBuildingByHousingId(QueryBuildingResponse response, String tag);

        /**
         * Receives the units; the building and unit codes chosen so far, with periods, are the
         * inputs authOwner needs.
         */
        void queryUnitByHousingId(QueryUnitResponse response, String tag);

        void authOwner(AuthOwnerResponse response, String tag);

        void applyKey(BaseResponse response, String tag);

        /**
         * Called only for a reply whose code is not "200", with the server message or a fixed
         * fallback text when the body is null; request or parse failures in the presenter do not
         * reach this method.
         */
        void errorData(String msg, String tag);
    }
}
