/*
 * Contract for an index screen whose presenter declares no requests. The view only supplies a
 * Context and shows error text tagged by the caller.
 */
package com.melreza.xch.mvpImpl.presenter.property.hotevents;

import android.content.Context;

import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface MyTypedEventsIndexContact {
    interface view extends BaseView{
        Context getContext();
        void errorData(String text, String tag);
    }

    interface presenter extends BasePresenter {}
}
