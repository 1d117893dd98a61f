/*
 * Contract for a screen whose view gives a Context and receives error text paired with a tag. The
 * presenter adds no methods beyond BasePresenter.
 */
package com.melreza.xch.mvpImpl.presenter.mine.menu;

import android.content.Context;

import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface UserHouseInfoContact {
    interface presenter extends BasePresenter{
    }

    interface view extends BaseView {
        Context getContext();

        void errorData(String err, String tag);
    }
}
