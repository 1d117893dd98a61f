/*
 * MVP contract whose presenter adds nothing to BasePresenter and whose view supplies a Context and
 * takes tagged error messages.
 */
package com.melreza.xch.mvpImpl.presenter.common.community;

import android.content.Context;

import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface PickDataSetContact {
    interface presenter extends BasePresenter {


    }

    interface view extends BaseView {
        Context getContext();

        void errorData(String msg, String tag);



    }

}
