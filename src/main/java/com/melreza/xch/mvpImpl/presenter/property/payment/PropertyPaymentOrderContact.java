/*
 * Declares the contract for the property payment order page, which has three separate requests.
 * They load an order for chosen items, generate an order, and check whether an order contains
 * physical goods. Each presenter method has a matching view callback that receives its parsed
 * response. Failures are reported through the shared errorData callback, and every call carries a
 * tag that comes back unchanged.
 */
package com.melreza.xch.mvpImpl.presenter.property.payment;

import android.content.Context;

import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;
import com.melreza.xch.mvpImpl.entity.property.PropertyCheckPhysicalResponse;
import com.melreza.xch.mvpImpl.entity.property.PropertyGenerateOrderResponse;
import com.melreza.xch.mvpImpl.entity.property.PropertyPaymentOrderResponse;

/**
 * Describe: 物业缴费订单页面
 *
 */
public interface PropertyPaymentOrderContact {

  interface view extends BaseView {

    void getPaymentOrder(PropertyPaymentOrderResponse response, String tag);

    void makePropertyOrder(PropertyGenerateOrderResponse response, String tag);

    void checkPhysical(PropertyCheckPhysicalResponse response, String tag);

    Context getContext();

    void errorData(String errorMsg, String tag);
  }

  interface presenter extends BasePresenter {

    /**
     * 物业缴费订单
     * @param proIds
     */
    void getPaymentOrder(String proIds, String housingId, String personId, String tag);

    /**
     * 生成物业缴费订单
     * @param proIds
     */
    void makePropertyOrder(String proIds, String housingId, String tag);

    /**
     * 验证物业订单中含有实物缴费物品
     * @param jsonorder    订单菜单项
     * @param personId     用户ID
     * @param liftUseriD   用户住户关联Id(ZDY_HOUSE_PRO_REL->ID)
     * @param tag          页面标识
     */
    void checkPhysical(String jsonorder, String personId, String liftUseriD, String tag);
  }
}
