/*
 * Declares the contract for the property payment menu page. The presenter fetches menus for a
 * housing record and a user. The view receives either the parsed response or an error message,
 * each with the caller's tag.
 */
package com.melreza.xch.mvpImpl.presenter.property.payment;

import android.content.Context;

import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;
import com.melreza.xch.mvpImpl.entity.property.PropertyPaymentMenuResponse;

/**
 * Describe: 物业缴费菜单页面
 *
 */
public interface PropertyPaymentMenuContact {

  interface view extends BaseView {

    void getPaymentMenus(PropertyPaymentMenuResponse response, String tag);

    Context getContext();

    void errorData(String errorMsg, String tag);
  }

  interface presenter extends BasePresenter {

    /**
     * 缴费菜单页
     */
    void getPaymentMenus(String housingId, String payId, String tag);
  }
}
