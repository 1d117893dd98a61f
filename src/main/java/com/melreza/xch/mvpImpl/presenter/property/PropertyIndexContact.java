/*
 * Minimal contract for the property index screen: the presenter adds nothing to BasePresenter, and
 * the view only reports tagged errors and supplies a Context.
 */
package com.melreza.xch.mvpImpl.presenter.property;

import android.content.Context;

import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface PropertyIndexContact {
    interface presenter extends BasePresenter {
    }

    interface view extends BaseView {
        void errorData(String errorString, String messageTag);

        Context getContext();
    }
}
