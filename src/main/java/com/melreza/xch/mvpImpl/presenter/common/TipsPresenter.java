/*
 * Presenter for the tips view. It keeps the hosting activity and returns it from getContext. The
 * constructor also creates an ApiServiceImpl and holds it in a field.
 */
package com.melreza.xch.mvpImpl.presenter.common;

import android.content.Context;

import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;

public class TipsPresenter extends BasePresenterImpl<TipsContact.view>
        implements TipsContact.presenter {
    private LifecycleBaseActivity mActivity;
    private ApiService apiService;

    public TipsPresenter(TipsContact.view view, LifecycleBaseActivity mActivity) {
        super(view);
        this.mActivity = mActivity;
        apiService = new ApiServiceImpl();

    }

    /**
     * Returns the activity itself, which is also the object passed in at construction.
     */
    @Override
    public Context getContext() {
        return mActivity;
    }



}
