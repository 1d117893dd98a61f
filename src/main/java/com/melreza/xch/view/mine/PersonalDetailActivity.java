package com.melreza.xch.view.mine;

import android.content.Context;

import com.melreza.xch.bean.house.UserHousesResponse;
import com.melreza.xch.bean.user.ModifyPersonRegistResponse;
import com.melreza.xch.mvpImpl.presenter.mine.userinfo.UserPersonalInfoContact;
import com.melreza.xch.mvpImpl.ui.mine.userinfo.UserPersonalInfoMvpActivity;
import com.melreza.xch.presenter.mine.MinePresenter;
import com.melreza.xch.view.mine.view.MineView;

/**
 * Older twin of UserPersonalInfoMvpActivity (same form and layout): edits the cached bound person,
 * asking the server for none, and saves through the old MinePresenter.
 */
public class PersonalDetailActivity extends UserPersonalInfoMvpActivity implements MineView {

    /**
     * modifyPersonRegistYDD passes its arguments on by position, in the order of the user model's
     * modifyPersonRegisterYDD (userId, userName, type, personId, nation, birthday, province, city,
     * area, certificate type, number, address, authority, start, end, name, sex).
     */
    @Override
    public UserPersonalInfoContact.presenter initPresenter() {
        MinePresenter older = new MinePresenter(this);
        return new UserPersonalInfoContact.presenter() {
            @Override
            public void modifyUserPersonalInfo(String userId, String userName, String type, String personId, String nation,
                                               String birthday, String personProName, String personCityName, String personAreaName,
                                               String certificateType, String idNumber, String certificateAddress,
                                               String issuingAuthority, String idStartTime, String idEndTime, String name,
                                               String sexy, String tag) {
                older.modifyPersonRegistYDD(userId, userName, type, personId, nation, birthday, personProName,
                        personCityName, personAreaName, certificateType, idNumber, certificateAddress,
                        issuingAuthority, idStartTime, idEndTime, name, sexy);
            }

            @Override
            public void queryPersonByUuidYDD(String userId, String tag) {
            }

            @Override
            public Context getContext() {
                return PersonalDetailActivity.this;
            }
        };
    }

    /** The older screen's wheel shows no label while saving. */
    @Override
    public void showLoadingDialog(String label) {
        getProgressHUD().show();
    }

    @Override
    public void modifyPersonRegistYDD(ModifyPersonRegistResponse response) {
        modifyUserPersonalInfo(response, null);
    }

    /**
     * This screen asks for no houses.
     */
    @Override
    public void queryHouseByPersonIdYDD(UserHousesResponse response) {
    }

    @Override
    public void error() {
        errorData("网络访问失败,请重试!", null);
    }

    @Override
    public void errorResult(String message) {
        errorData(message, null);
    }
}
