package com.melreza.xch.mvpImpl.presenter.setting;

import android.content.Context;

import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;

public class TestPowerManagePresenter extends BasePresenterImpl<TestPowerManageContact.view> implements TestPowerManageContact.presenter {

    private LifecycleBaseActivity mActivity;

    public TestPowerManagePresenter(TestPowerManageContact.view view, LifecycleBaseActivity activity) {
        super(view);
        this.mActivity = activity;
    }

    @Override
    public Context getContext() {
        return mActivity;
    }
}
