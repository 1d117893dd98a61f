/*
 * Requests payment records for a housing id. The reply is parsed as PropertyPaymentOrderResponse
 * and handed to the view's demo callback on the main thread while the activity lives. A null reply
 * or a code other than "200" goes to errorData. A transport error instead shows a fixed message
 * through the error object and does not reach the view.
 */
package com.melreza.xch.mvpImpl.presenter.property.payment;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.property.PropertyPaymentOrderResponse;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;

import rxhttp.wrapper.param.RxHttp;

/**
 * Describe: 流程demo
 *
 */
public class PropertyPaymentRecordActivityPresenter extends BasePresenterImpl<PropertyPaymentRecordActivityContact.view> implements PropertyPaymentRecordActivityContact.presenter {

  private LifecycleBaseActivity mActivity;

  private ApiService apiService;

  public PropertyPaymentRecordActivityPresenter(PropertyPaymentRecordActivityContact.view view, LifecycleBaseActivity activity) {
    super(view);
    this.mActivity = activity;
    apiService = new ApiServiceImpl();
  }

  @Override
  public Context getContext() {
    return mActivity;
  }

  /**
   * 物业缴费订单
   *
   * @param housingId 流程参数
   * @param idNo  流程参数
   */
  @Override
  public void demo(String housingId, String idNo, String tag) {
    String demoUrl = C.getBaseUrl()+C.APP_PROPERTY_GET_PAYMENT_RECORD;
    // The form carries housingId alone, without the data JSON or the device fields that the menu
    // and order requests add.
    RxHttp.postForm(demoUrl)
        .add("housingId",housingId)
        .asGsonFixedParser(PropertyPaymentOrderResponse.class)
        .as(RxLife.asOnMain(mActivity))
        .subscribe(demoResponse -> {
          if(demoResponse != null &&  "200".equals(demoResponse.getCode())){
            view.demo(demoResponse, tag);
          }else{
            view.errorData(demoResponse == null ? "访问错误" : demoResponse.getMsg(), tag);
          }
        },errorInfo -> errorInfo.show("发送失败,请稍后再试!"));
  }
}
