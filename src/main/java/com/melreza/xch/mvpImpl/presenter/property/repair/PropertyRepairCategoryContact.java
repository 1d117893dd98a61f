/*
 * Pairs a view that supplies a Context and receives tagged error messages with a presenter that
 * adds nothing beyond BasePresenter.
 */
package com.melreza.xch.mvpImpl.presenter.property.repair;

import android.content.Context;

import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

/**
 * Description:  分类维修 MVP 契约类
 */
public interface PropertyRepairCategoryContact {

    interface view extends BaseView {

        Context getContext();

        void errorData(String errorMsg, String tag);


    }

    interface presenter extends BasePresenter {

    }
}
