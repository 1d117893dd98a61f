/*
 * Declares the contract for the payment record detail page. The presenter asks for one record by
 * housing id, a second id, order number and item id. The view receives the parsed detail or an
 * error, each with the caller's tag.
 */
package com.melreza.xch.mvpImpl.presenter.property.payment;

import android.content.Context;

import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;
import com.melreza.xch.mvpImpl.entity.property.PropertyRecordDetailResponse;

/**
 * Describe: 物业缴费记录详情页面
 *
 */
public interface PropertyPaymentRecordDetailContact {

  interface view extends BaseView {

    void getRecordDetail(PropertyRecordDetailResponse response, String tag);

    Context getContext();

    void errorData(String errorMsg, String tag);
  }

  interface presenter extends BasePresenter {

    /**
     * 物业缴费记录详情
     * @param housingId
     */
    void getRecordDetail(String housingId, String payId, String orderNo, String proId,String tag);
  }
}
