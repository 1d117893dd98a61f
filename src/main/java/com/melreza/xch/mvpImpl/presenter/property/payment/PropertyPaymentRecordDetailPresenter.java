/*
 * Fetches the detail of one property payment record and passes it to the view. All arguments, plus
 * device type, system version and login type, are packed by HttpJsonParamUtil into one JSON string
 * posted as the form field data. The reply is parsed into PropertyRecordDetailResponse on the main
 * thread under the activity lifecycle. Code "200" goes to getRecordDetail, a null or other reply
 * goes to errorData, and a transport error shows a fixed message instead of reaching the view.
 */
package com.melreza.xch.mvpImpl.presenter.property.payment;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.property.PropertyRecordDetailResponse;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * Describe: 物业缴费记录详情页面
 *
 */
public class PropertyPaymentRecordDetailPresenter extends BasePresenterImpl<PropertyPaymentRecordDetailContact.view> implements PropertyPaymentRecordDetailContact.presenter {

  private LifecycleBaseActivity mActivity;

  private ApiService apiService;

  public PropertyPaymentRecordDetailPresenter(PropertyPaymentRecordDetailContact.view view, LifecycleBaseActivity activity) {
    super(view);
    this.mActivity = activity;
    apiService = new ApiServiceImpl();
  }

  @Override
  public Context getContext() {
    return mActivity;
  }

  /**
   * 物业缴费记录详情
   *
   */
  @Override
  public void getRecordDetail(String housingId, String personId, String orderNo, String proId,String tag) {
    // The contract calls the second parameter payId; here it arrives as personId and is sent under
    // that key inside data.
    String recordDetailUrl = C.getBaseUrl()+C.APP_PROPERTY_GET_PAYMENT_RECORD_DETAIL;
    KLog.d("PAYMENT_RECORD_DETAIL url > "+recordDetailUrl);
    String data = HttpJsonParamUtil.getInstance()
        .addParam("housingId", housingId)
        .addParam("personId", personId)
        .addParam("orderNo", orderNo)
        .addParam("proId", proId)
        .addParam("type", DeviceUtil.getDeviceType())
        .addParam("version", DeviceUtil.getSystemVersion())
        .addParam("czly", DeviceUtil.getLoginType())
        .getJsonParam();
    // Logs only the personId value under a fixed tag, not the full data string as the other
    // presenters do.
    KLog.d("PAYMENT_RECORD_DETAIL ","userId: >"+personId);
    // Unlike the menu and order requests, device type, version and login type travel only inside
    // data, not as extra form fields.
    RxHttp.postForm(recordDetailUrl)
        .add("data",data)
        .asGsonFixedParser(PropertyRecordDetailResponse.class)
        .as(RxLife.asOnMain(mActivity))
        .subscribe(propertyRecordDetailResponse -> {
          if(propertyRecordDetailResponse != null && "200".equals(propertyRecordDetailResponse.getCode())){
            view.getRecordDetail(propertyRecordDetailResponse, tag);
          }else{
            view.errorData(propertyRecordDetailResponse == null ? "访问错误" : propertyRecordDetailResponse.getMsg(), tag);
          }
        },errorInfo -> errorInfo.show("发送失败,请稍后再试!"));
  }
}
