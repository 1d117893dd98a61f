package com.melreza.xch.mvpImpl.presenter.property.payment;

import android.content.Context;

import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;
import com.melreza.xch.mvpImpl.entity.property.PropertyPaymentRecordsResponse;

/**
 * Describe: 物业缴费记录页面
 *
 */
public interface PropertyPaymentRecordContact {

  interface view extends BaseView {

    void getPaymentRecords(PropertyPaymentRecordsResponse response, String tag);

    Context getContext();

    void errorData(String errorMsg, String tag);
  }

  /**
   * Records are requested all at once, for a community and a person. Results and errors both come
   * back with the caller's tag.
   */
  interface presenter extends BasePresenter {

    /**
     * 物业缴费记录
     */
    void getPaymentRecords(String housingId, String personId, String tag);

  }
}
