/*
 * Declares the contract for the payment web page: a view that supplies a context and receives
 * tagged error messages, and an empty presenter.
 */
package com.melreza.xch.mvpImpl.presenter.property.payment;

import android.content.Context;

import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

/**
 * Describe: 配仓缴费H5页
 *
 */
public interface PaymentWvContact {

  interface view extends BaseView {

    Context getContext();

    void errorData(String errorMsg, String tag);
  }

  interface presenter extends BasePresenter {

  }
}
