/*
 * Fetches the property payment menu for one housing record and user, then reports the result to
 * the view. The request URL joins the configured base URL with the menu endpoint. The parameters
 * are posted as plain form fields and again inside a JSON string in the data field, with device
 * type, system version and login type added to both. The reply is parsed into
 * PropertyPaymentMenuResponse and handled on the main thread while the activity lives. A code of
 * "200" counts as success; anything else, a null reply or a transport error goes to the view's
 * errorData.
 */
package com.melreza.xch.mvpImpl.presenter.property.payment;

import android.content.Context;

import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.property.PropertyPaymentMenuResponse;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpParamUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * Describe: 物业缴费菜单页面
 *
 */
public class PropertyPaymentMenuPresenter extends BasePresenterImpl<PropertyPaymentMenuContact.view> implements PropertyPaymentMenuContact.presenter {

  /**
   * Lifecycle owner for the request subscription, and the object returned by getContext.
   */
  private LifecycleBaseActivity mActivity;

  private ApiService apiService;

  public PropertyPaymentMenuPresenter(PropertyPaymentMenuContact.view view, LifecycleBaseActivity activity) {
    super(view);
    this.mActivity = activity;
    apiService = new ApiServiceImpl();
  }

  /**
   * The contract names the second parameter payId; here it arrives as personId and is sent under
   * that key. The tag is never sent to the server; it is only passed back to the view with the
   * result or the error.
   */
  @Override
  public void getPaymentMenus(String housingId, String personId, String tag) {
    String paymentMenuUrl = C.getBaseUrl()+C.APP_PROPERTY_GET_INDEX_MENU;
    KLog.d("APP_PROPERTY_GET_INDEX_MENU url > "+paymentMenuUrl);
    String data = HttpParamUtil.getInstance()
        .addParam("personId", personId)
        .addParam("housingId", housingId)
        .addParam("type", DeviceUtil.getDeviceType())
        .addParam("version", DeviceUtil.getSystemVersion())
        .addParam("czly", DeviceUtil.getLoginType())
        .getJsonParam();
    KLog.d("APP_PROPERTY_GET_INDEX_MENU data:>" + data);
    // RxLife.asOnMain ties the subscription to the activity lifecycle and delivers callbacks on
    // the main thread, so the view calls below run on the UI thread.
    RxHttp.postForm(paymentMenuUrl)
        .add("housingId",housingId)
        .add("personId",personId)
        .add("data",data)
        .add("type", DeviceUtil.getDeviceType())
        .add("version", DeviceUtil.getSystemVersion())
        .add("czly", DeviceUtil.getLoginType())
        .asGsonFixedParser(PropertyPaymentMenuResponse.class)
        .as(RxLife.asOnMain(mActivity))
        .subscribe(propertyPaymentMenuResponse -> {
          // The code is compared as a string, so a reply with code "200" succeeds, while "500" or
          // a missing (null) code falls to the error branch.
          if(propertyPaymentMenuResponse != null && "200".equals(propertyPaymentMenuResponse.getCode())){
              view.getPaymentMenus(propertyPaymentMenuResponse,tag);
          }else{
            // A null reply has no message, so a fixed fallback text is used instead; otherwise the
            // server's own msg is passed on as it is, even when it is null.
            view.errorData(propertyPaymentMenuResponse == null ? "访问错误" : propertyPaymentMenuResponse.getMsg(), tag);
          }
        },errorInfo -> view.errorData(errorInfo.getErrorMsg(), tag));
  }

  @Override
  public Context getContext() {
    return mActivity;
  }
}
