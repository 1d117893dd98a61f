/*
 * Pairs a presenter that fetches one information item's content by jpsId with a view that receives
 * the whole response or an error message, each tagged with the caller's tag.
 */
package com.melreza.xch.mvpImpl.presenter.index.infomation;

import android.content.Context;

import com.melreza.xch.bean.index.IndexInfoContentResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface IndexInfoContentContact {

    interface presenter extends BasePresenter {
        void getIndexInfoContent(String jpsId, String tag);
    }

    interface view extends BaseView {

        void getIndexInfoContent(IndexInfoContentResponse response, String tag);

        void errorData(String message, String tag);

        Context getContext();

    }

}
