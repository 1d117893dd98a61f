package com.melreza.xch.mvpImpl.presenter.setting;

import android.content.Context;

import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

/**
 * Contract of the power-management test screen, which works on the device only and requests
 * nothing.
 */
public interface TestPowerManageContact {

    interface presenter extends BasePresenter {
    }

    interface view extends BaseView {

        Context getContext();

        void errorData(String code, String msg);
    }
}
