package com.melreza.xch.mvpImpl.presenter.mine;

import android.content.Context;

import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;

public class TestLabPresenter extends BasePresenterImpl<TestLabContact.view> implements TestLabContact.presenter {

    private LifecycleBaseActivity mActivity;

    public TestLabPresenter(TestLabContact.view view, LifecycleBaseActivity activity) {
        super(view);
        this.mActivity = activity;
    }

    @Override
    public Context getContext() {
        return mActivity;
    }
}
