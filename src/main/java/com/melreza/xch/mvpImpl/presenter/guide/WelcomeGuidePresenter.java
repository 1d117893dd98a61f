/*
 * Binds a view to the activity it was built with and returns that activity as its Context; it
 * starts no requests, since its contract declares none.
 */
package com.melreza.xch.mvpImpl.presenter.guide;

import android.content.Context;

import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;

public class WelcomeGuidePresenter  extends BasePresenterImpl<WelcomeGuideContact.view> implements WelcomeGuideContact.presenter {

    private LifecycleBaseActivity mActivity;
    private ApiService apiService;


    /**
     * Stores the activity so getContext can return it.
     */
    public WelcomeGuidePresenter(WelcomeGuideContact.view view, LifecycleBaseActivity mActivity ) {
        super(view);
        this.mActivity = mActivity;
        apiService  = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }




}
