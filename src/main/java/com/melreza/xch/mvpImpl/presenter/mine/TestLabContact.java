package com.melreza.xch.mvpImpl.presenter.mine;

import android.content.Context;

import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

/**
 * Contract of the test lab screen, which only links to the elevator settings and requests nothing.
 */
public interface TestLabContact {

    interface presenter extends BasePresenter {
    }

    interface view extends BaseView {

        Context getContext();

        void errorData(String errorCode, String errorMsg);
    }
}
