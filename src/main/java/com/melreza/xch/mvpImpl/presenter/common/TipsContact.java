/*
 * MVP contract that pairs a presenter with nothing beyond BasePresenter and a view that supplies a
 * Context and takes tagged errors.
 */
package com.melreza.xch.mvpImpl.presenter.common;

import android.content.Context;

import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface TipsContact {
    interface presenter extends BasePresenter {


    }

    interface view extends BaseView {
        Context getContext();
        void errorData(String msg, String tag);



    }

}
