/*
 * Presenter for the payment web page. It stores the hosting activity given at construction and
 * returns it as the context. It sends no requests of its own.
 */
package com.melreza.xch.mvpImpl.presenter.property.payment;

import android.content.Context;

import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;

/**
 * Describe: 配仓缴费H5页
 *
 */
public class PaymentWvPresenter extends BasePresenterImpl<PaymentWvContact.view> implements PaymentWvContact.presenter {

  private LifecycleBaseActivity mActivity;

  private ApiService apiService;

  public PaymentWvPresenter(PaymentWvContact.view view, LifecycleBaseActivity activity) {
    super(view);
    this.mActivity = activity;
    apiService = new ApiServiceImpl();
  }

  @Override
  public Context getContext() {
    return mActivity;
  }
}
