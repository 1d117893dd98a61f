/*
 * Pairs an empty presenter contract with a view that supplies a Context and accepts an error
 * message with a tag.
 */
package com.melreza.xch.mvpImpl.presenter.guide;

import android.content.Context;

import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface WelcomeGuideContact {

    interface presenter extends BasePresenter {

    }

    interface view extends BaseView {


        Context getContext();

        void errorData(String msg, String tag);

    }


}
