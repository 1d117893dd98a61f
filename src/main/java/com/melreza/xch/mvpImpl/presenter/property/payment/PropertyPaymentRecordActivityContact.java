/*
 * Declares the contract for a payment record screen. The presenter's demo request takes a housing
 * id, an id number and a tag, and the view receives either a PropertyPaymentOrderResponse or an
 * error message.
 */
package com.melreza.xch.mvpImpl.presenter.property.payment;

import android.content.Context;

import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;
import com.melreza.xch.mvpImpl.entity.property.PropertyPaymentOrderResponse;

/**
 * Describe: demo界面
 *
 */
public interface PropertyPaymentRecordActivityContact {

  interface view extends BaseView {

    void demo(PropertyPaymentOrderResponse demoResponse, String tag);

    Context getContext();

    void errorData(String errorMsg, String tag);
  }

  interface presenter extends BasePresenter {

    /**
     * demo
     * @param housingId
     */
    void demo(String housingId, String idNo, String tag);
  }
}
