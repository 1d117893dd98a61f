/*
 * Presenter for the hot-events index activity. It sends no requests and only keeps the activity so
 * that getContext can return it.
 */
package com.melreza.xch.mvpImpl.presenter.property.hotevents;

import android.content.Context;

import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;

public class PropertyHotEventsIndexPresenter extends BasePresenterImpl<PropertyHotEventsIndexContact.view>
        implements PropertyHotEventsIndexContact.presenter {
    private ApiService apiService;
    /**
     * Set once in the constructor and never replaced, so getContext always returns the same
     * activity.
     */
    private LifecycleBaseActivity mActivity;

    public PropertyHotEventsIndexPresenter(PropertyHotEventsIndexContact.view view,  LifecycleBaseActivity activity){
        super(view);
        this.mActivity = activity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }
}
