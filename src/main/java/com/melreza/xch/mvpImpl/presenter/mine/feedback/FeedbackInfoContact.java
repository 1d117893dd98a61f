/*
 * Contract pairing a view and a presenter that declares no requests; the view exposes only its
 * context and an error callback with a tag.
 */
package com.melreza.xch.mvpImpl.presenter.mine.feedback;

import android.content.Context;

import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface FeedbackInfoContact {
    interface view extends BaseView {
        Context getContext();

        void errorData(String message, String tag);

    }

    interface presenter extends BasePresenter {

    }
}
