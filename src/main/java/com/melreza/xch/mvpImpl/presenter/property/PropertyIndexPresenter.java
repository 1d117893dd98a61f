/*
 * Presenter for the property index screen; it sends no requests and only keeps its activity, which
 * it returns as the Context.
 */
package com.melreza.xch.mvpImpl.presenter.property;

import android.content.Context;

import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;

public class PropertyIndexPresenter extends BasePresenterImpl<PropertyIndexContact.view> implements PropertyIndexContact.presenter{
    private LifecycleBaseActivity mActivity;
    private ApiService apiService;

    public PropertyIndexPresenter(PropertyIndexContact.view view, LifecycleBaseActivity activity) {
        super(view);
        this.mActivity=activity;
        this.apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, which compiles only because LifecycleBaseActivity is a
        // Context.
        return mActivity;
    }
}
