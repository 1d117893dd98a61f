/*
 * Presenter bound to the payment contract; it keeps the view through the base class and the
 * activity given at construction, and hands that activity back as the Context.
 */
package com.melreza.xch.mvpImpl.presenter.property.hotevents;

import android.content.Context;

import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;

public class HotEventPaymentPresenter extends BasePresenterImpl<HotEventPaymentContact.view>
        implements HotEventPaymentContact.presenter {
    private ApiService  apiService;
    /**
     * Kept so that getContext can return the activity passed to the constructor.
     */
    private LifecycleBaseActivity mActivity;

    public HotEventPaymentPresenter(HotEventPaymentContact.view view, LifecycleBaseActivity activity) {
        super(view);
        this.mActivity = activity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void cancelMyEvent(String userId, String actId, String tag) {

    }

    @Override
    public void getMyEventInfo(String userId, String actId, String tag) {

    }
}
