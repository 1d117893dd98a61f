/*
 * Presenter for the dataset picker. It is hosted by a LifecycleBaseDialogFragment rather than an
 * activity and keeps that fragment to answer getContext. The constructor also creates an
 * ApiServiceImpl and stores it.
 */
package com.melreza.xch.mvpImpl.presenter.common.community;

import android.content.Context;

import com.melreza.xch.mvp.base.LifecycleBaseDialogFragment;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;

public class PickDataSetPresenter extends BasePresenterImpl<PickDataSetContact.view>
        implements PickDataSetContact.presenter {
    private LifecycleBaseDialogFragment mFragment;
    private ApiService apiService;


    public PickDataSetPresenter(PickDataSetContact.view view, LifecycleBaseDialogFragment mFragment) {
        super(view);
        this.mFragment = mFragment;
        apiService = new ApiServiceImpl();

    }

    /**
     * Returns whatever the fragment's getContext gives at call time, not a Context saved at
     * construction.
     */
    @Override
    public Context getContext() {
        return mFragment.getContext();
    }


}
