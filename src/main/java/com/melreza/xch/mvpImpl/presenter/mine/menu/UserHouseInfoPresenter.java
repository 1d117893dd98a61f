/*
 * Presenter for that screen that holds the hosting activity and an ApiServiceImpl. It sends no
 * requests. It only answers getContext with the activity it was given.
 */
package com.melreza.xch.mvpImpl.presenter.mine.menu;

import android.content.Context;

import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;

public class UserHouseInfoPresenter extends BasePresenterImpl<UserHouseInfoContact.view> implements UserHouseInfoContact.presenter {
    private LifecycleBaseActivity mActivity;

    private ApiService apiService;
    
    public UserHouseInfoPresenter(UserHouseInfoContact.view v, LifecycleBaseActivity activity) {
        super(v);
        mActivity = activity;
        apiService = new ApiServiceImpl();
    }

    /**
     * Returns the activity passed at construction. It stays referenced for as long as this
     * presenter is.
     */
    @Override
    public Context getContext() {
        return mActivity;
    }
}
