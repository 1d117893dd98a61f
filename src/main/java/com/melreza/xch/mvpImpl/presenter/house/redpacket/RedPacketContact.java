/*
 * Declares a presenter with no operations of its own and a view that exposes a context and a
 * tagged error callback.
 */
package com.melreza.xch.mvpImpl.presenter.house.redpacket;

import android.content.Context;

import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface RedPacketContact {
    interface presenter extends BasePresenter {

    }

    interface view extends BaseView {

        Context getContext();

        void errorData(String msg, String tag);
    }
}
