/*
 * Presenter for QuestionInfoContact that holds the hosting activity and returns it as its context;
 * it issues no requests of its own.
 */
package com.melreza.xch.mvpImpl.presenter.mine.feedback;

import android.content.Context;

import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;

public class QuestionInfoPresenter extends BasePresenterImpl<QuestionInfoContact.view> implements QuestionInfoContact.presenter {
    /**
     * The activity given at construction; getContext returns it unchanged for the life of this
     * presenter.
     */
    private LifecycleBaseActivity mActivity;
    private ApiService apiService;

    public QuestionInfoPresenter(QuestionInfoContact.view view, LifecycleBaseActivity activity) {
        super(view);
        this.mActivity = activity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

}
