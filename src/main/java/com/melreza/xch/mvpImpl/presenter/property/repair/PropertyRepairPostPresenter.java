/*
 * Presenter for the repair post screen that declares no requests of its own. It keeps the activity
 * passed in and hands it out as the context.
 */
package com.melreza.xch.mvpImpl.presenter.property.repair;

import android.content.Context;

import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;

public class PropertyRepairPostPresenter extends BasePresenterImpl<PropertyRepairPostContact.view>
        implements PropertyRepairPostContact.presenter {

    private ApiService apiService;

    private LifecycleBaseActivity mActivity;

    public PropertyRepairPostPresenter(PropertyRepairPostContact.view view, LifecycleBaseActivity activity) {
        super(view);
        mActivity = activity;
        apiService = new ApiServiceImpl();
    }

    /**
     * The activity itself is the Context, so no lookup through a fragment is needed.
     */
    @Override
    public Context getContext() {
        return mActivity;
    }



}
