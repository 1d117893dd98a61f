/*
 * Sends the three order-page requests to the property service and routes each reply to the
 * matching view callback. Each method builds its endpoint from the configured base URL and packs
 * its arguments, with device type, system version and login type, into a JSON string posted as the
 * data field. It parses the reply with Gson and observes it on the main thread, bound to the
 * activity lifecycle. A reply succeeds only when it is non-null with code "200"; other replies and
 * transport errors go to errorData with the caller's tag. The methods share no state beyond the
 * activity and the view.
 */
package com.melreza.xch.mvpImpl.presenter.property.payment;

import android.content.Context;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.socks.library.KLog;
import com.melreza.xch.constant.C;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenterImpl;
import com.melreza.xch.mvpImpl.entity.property.PropertyCheckPhysicalResponse;
import com.melreza.xch.mvpImpl.entity.property.PropertyGenerateOrderResponse;
import com.melreza.xch.mvpImpl.entity.property.PropertyPaymentOrderResponse;
import com.melreza.xch.mvpImpl.network.ApiService;
import com.melreza.xch.mvpImpl.network.ApiServiceImpl;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;
import com.melreza.xch.utils.network.tool.HttpParamUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * Describe: 物业缴费订单页面
 *
 */
public class PropertyPaymentOrderPresenter extends BasePresenterImpl<PropertyPaymentOrderContact.view> implements PropertyPaymentOrderContact.presenter {

  /**
   * Lifecycle owner for every subscription below, and the object returned by getContext.
   */
  private LifecycleBaseActivity mActivity;

  private ApiService apiService;

  public PropertyPaymentOrderPresenter(PropertyPaymentOrderContact.view view, LifecycleBaseActivity activity) {
    super(view);
    this.mActivity = activity;
    apiService = new ApiServiceImpl();
  }

  /**
   * 获取物业缴费订单
   *
   * @param proIds    缴费项目 项目ID 项目ID以逗号分隔
   * @param housingId 关联表中的Id值（对应物业缴费列表项中的value值）
   * @param personId  用户生成唯一标识
   * @param tag
   */
  @Override
  public void getPaymentOrder(String proIds, String housingId, String personId, String tag) {
    String paymentOrderUrl = C.getBaseUrl()+C.APP_PROPERTY_GET_INDEX_ORDER;
    KLog.d("APP_PROPERTY_GET_INDEX_ORDER url > "+paymentOrderUrl);
    String data = HttpParamUtil.getInstance()
        .addParam("personId", personId)
        .addParam("housingId", housingId)
        .addParam("proIds", proIds)
        .addParam("type", DeviceUtil.getDeviceType())
        .addParam("version", DeviceUtil.getSystemVersion())
        .addParam("czly", DeviceUtil.getLoginType())
        .getJsonParam();
    KLog.d("APP_PROPERTY_GET_INDEX_ORDER data:>" + data);
    // housingId, proIds and personId are posted twice: once as form fields and once inside the
    // data JSON. For example, proIds "3,7" appears both as its own field and as a key in data.
    RxHttp.postForm(paymentOrderUrl)
        .add("housingId",housingId)
        .add("proIds",proIds)
        .add("personId",personId)
        .add("data",data)
        .add("type", DeviceUtil.getDeviceType())
        .add("version", DeviceUtil.getSystemVersion())
        .add("czly", DeviceUtil.getLoginType())
        .asGsonFixedParser(PropertyPaymentOrderResponse.class)
        .as(RxLife.asOnMain(mActivity))
        .subscribe(propertyPaymentOrderResponse -> {
          if(propertyPaymentOrderResponse != null && "200".equals(propertyPaymentOrderResponse.getCode())){
            view.getPaymentOrder(propertyPaymentOrderResponse, tag);
          }else{
            view.errorData(propertyPaymentOrderResponse == null ? "访问错误" : propertyPaymentOrderResponse.getMsg(), tag);
          }
        },errorInfo -> view.errorData(errorInfo.getErrorMsg(), tag));
  }

  /**
   * 生成物业缴费订单（点击缴费时调该接口）
   *
   * @param ids  订单菜单项
   * @param persionId 用户ID
   * @param tag       页面标识
   */
  @Override
  public void makePropertyOrder(String ids, String persionId, String tag) {
    // The contract names these parameters proIds and housingId; here they are posted under the
    // keys ids and persionId. Unlike getPaymentOrder, the data JSON is built with
    // HttpJsonParamUtil, and ids and persionId travel only inside data, not as separate form
    // fields.
    String buildOrderUrl = C.getBaseUrl()+C.APP_PROPERTY_MAKE_ORDER_NEW;
    KLog.d("APP_PROPERTY_MAKE_ORDER_NEW url > : "+ buildOrderUrl);
    String data = HttpJsonParamUtil.getInstance()
        .addParam("ids", ids)
        .addParam("persionId", persionId)
        .addParam("type", DeviceUtil.getDeviceType())
        .addParam("version", DeviceUtil.getSystemVersion())
        .addParam("czly", DeviceUtil.getLoginType())
        .getJsonParam();
    KLog.d("APP_PROPERTY_MAKE_ORDER_NEW data > : " + data);
    RxHttp.postForm(buildOrderUrl)
        .add("data",data)
        .add("type", DeviceUtil.getDeviceType())
        .add("version", DeviceUtil.getSystemVersion())
        .add("czly", DeviceUtil.getLoginType())
        .asGsonFixedParser(PropertyGenerateOrderResponse.class)
        .as(RxLife.asOnMain(mActivity))
        .subscribe(propertyGenerateOrderResponse -> {
          // Logs the reply object before the code check, so failed and null replies are logged as
          // well.
          KLog.d("APP_PROPERTY_MAKE_ORDER_NEW response:>"+propertyGenerateOrderResponse);
          if(propertyGenerateOrderResponse != null && "200".equals(propertyGenerateOrderResponse.getCode())){
            view.makePropertyOrder(propertyGenerateOrderResponse, tag);
          }else{
            view.errorData(propertyGenerateOrderResponse == null ? "访问错误" : propertyGenerateOrderResponse.getMsg(), tag);
          }
        },errorInfo -> {
          // Same outcome as the one-line error handlers elsewhere: the transport error's message
          // goes to errorData with the tag.
          view.errorData(errorInfo.getErrorMsg(), tag);
        });
  }

  /**
   * 验证物业订单中含有实物缴费物品
   *
   * @param jsonresult 订单菜单项
   * @param id 用户ID
   * @param checked 用户住户关联Id(ZDY_HOUSE_PRO_REL->ID)
   * @param tag       页面标识
   */
  @Override
  public void checkPhysical(String jsonresult, String id, String checked, String tag) {
    // The contract's jsonorder, personId and liftUseriD arrive here, by position, as jsonresult,
    // id and checked. They are posted under those three keys inside data only, and data is built
    // with HttpParamUtil as in getPaymentOrder.
    String checkPhysicalUrl = C.getBaseUrl()+C.APP_PROPERTY_CHECK_PHYSICAL;
    KLog.d("APP_PROPERTY_CHECK_PHYSICAL url > "+checkPhysicalUrl);
    String data = HttpParamUtil.getInstance()
        .addParam("jsonresult", jsonresult)
        .addParam("id", id)
        .addParam("checked", checked)
        .addParam("type", DeviceUtil.getDeviceType())
        .addParam("version", DeviceUtil.getSystemVersion())
        .addParam("czly", DeviceUtil.getLoginType())
        .getJsonParam();
    KLog.d("APP_PROPERTY_CHECK_PHYSICAL data:>" + data);
    RxHttp.postForm(checkPhysicalUrl)
        .add("data",data)
        .add("type", DeviceUtil.getDeviceType())
        .add("version", DeviceUtil.getSystemVersion())
        .add("czly", DeviceUtil.getLoginType())
        .asGsonFixedParser(PropertyCheckPhysicalResponse.class)
        .as(RxLife.asOnMain(mActivity))
        .subscribe(propertyCheckPhysicalResponse -> {
          // Serializes the reply back to JSON with a new Gson for the log. Gson writes "null" for
          // a null reply, so this line runs before the null check without failing.
          KLog.d("APP_PROPERTY_CHECK_PHYSICAL response:>"+new Gson().toJson(propertyCheckPhysicalResponse));
          if(propertyCheckPhysicalResponse != null && "200".equals(propertyCheckPhysicalResponse.getCode())){
            view.checkPhysical(propertyCheckPhysicalResponse, tag);
          }else{
            view.errorData(propertyCheckPhysicalResponse == null ? "访问错误" : propertyCheckPhysicalResponse.getMsg(), tag);
          }
        },errorInfo -> view.errorData(errorInfo.getErrorMsg(), tag));
  }

  @Override
  public Context getContext() {
    return mActivity;
  }
}
