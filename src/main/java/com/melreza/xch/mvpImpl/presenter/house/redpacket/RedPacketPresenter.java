/*
 * Minimal presenter for the red packet activity: it binds the view, keeps the host activity and
 * returns it as the context, and defines no requests of its own.
 */
package com.melreza.xch.mvpImpl.presenter.house.redpacket;

import android.content.Context;

import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;

public class RedPacketPresenter extends BasePresenterImpl<RedPacketContact.view>
        implements RedPacketContact.presenter {

    private LifecycleBaseActivity mActivity;
    private ApiService apiService;

    public RedPacketPresenter(RedPacketContact.view view, LifecycleBaseActivity activity) {
        super(view);
        this.mActivity = activity;
        apiService = new ApiServiceImpl();
    }

    @Override
    public Context getContext() {
        return mActivity;
    }
}
