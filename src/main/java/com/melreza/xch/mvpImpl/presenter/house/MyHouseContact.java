/*
 * Contract between a view and its presenter: the view reports failures through errorData and
 * supplies a Context, while the presenter declares nothing beyond BasePresenter.
 */
package com.melreza.xch.mvpImpl.presenter.house;

import android.content.Context;

import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface MyHouseContact {
    public interface view extends BaseView {
        /**
         * flag is meant to tell the view which request failed.
         */
        void errorData(String info, String flag);
        Context getContext();
    }

    public interface presenter extends BasePresenter {

    }
}
