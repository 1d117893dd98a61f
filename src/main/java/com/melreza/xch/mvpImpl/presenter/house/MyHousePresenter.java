/*
 * Presenter tied to a MyHouseContact view and the LifecycleBaseFragment hosting it. It creates its
 * own ApiServiceImpl, keeps the fragment for later use and answers getContext by asking that
 * fragment, so the Context it returns depends on the fragment's state at the time of the call.
 */
package com.melreza.xch.mvpImpl.presenter.house;

import android.content.Context;

import com.melreza.xch.mvp.base.LifecycleBaseFragment;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;

public class MyHousePresenter extends BasePresenterImpl<MyHouseContact.view> implements MyHouseContact.presenter {

    /**
     * Kept so that getContext can reach the hosting fragment.
     */
    private LifecycleBaseFragment mFragment;
    private ApiService apiService;
    public MyHousePresenter(MyHouseContact.view view, LifecycleBaseFragment fragment) {
        super(view);
        this.mFragment = fragment;
        this.apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        // Resolved on each call rather than cached.
        return mFragment.getContext();
    }

}
