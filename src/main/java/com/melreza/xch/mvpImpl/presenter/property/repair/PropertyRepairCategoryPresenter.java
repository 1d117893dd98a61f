/*
 * Presenter for the category repair contract that keeps the activity it was built with and returns
 * it as its Context; it sends no requests.
 */
package com.melreza.xch.mvpImpl.presenter.property.repair;

import android.content.Context;

import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;

/**
 * Description:  分类维修 presenter
 */
public class PropertyRepairCategoryPresenter extends BasePresenterImpl<PropertyRepairCategoryContact.view> implements PropertyRepairCategoryContact.presenter {


    private ApiService apiService;
    private LifecycleBaseActivity mActivity;

    /**
     * The activity passed in is exactly what getContext returns, so it should be the screen that
     * owns this presenter.
     */
    public PropertyRepairCategoryPresenter(PropertyRepairCategoryContact.view view, LifecycleBaseActivity activity) {
        super(view);
        mActivity = activity;
        apiService = new ApiServiceImpl();

    }

    @Override
    public Context getContext() {
        return mActivity;
    }


}
