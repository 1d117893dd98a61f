package com.melreza.xch.mvpImpl.presenter.mine.userinfo;

import android.content.Context;

import com.melreza.xch.bean.user.AppBoundPersonResponse;
import com.melreza.xch.bean.user.ModifyPersonRegistResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

/**
 * Contract of the personal information screen: load the bound person, save the edited details.
 */
public interface UserPersonalInfoContact {

    interface presenter extends BasePresenter {

        void modifyUserPersonalInfo(String userId, String userName, String type, String personId, String nation,
                                    String birthday, String personProName, String personCityName, String personAreaName,
                                    String certificateType, String idNumber, String certificateAddress,
                                    String issuingAuthority, String idStartTime, String idEndTime, String name,
                                    String sexy, String tag);

        void queryPersonByUuidYDD(String userId, String tag);
    }

    interface view extends BaseView {

        Context getContext();

        void modifyUserPersonalInfo(ModifyPersonRegistResponse response, String tag);

        void queryPersonByUuidYDD(AppBoundPersonResponse response, String tag);

        void errorData(String msg, String tag);
    }
}
