/*
 * Single callback through which a view receives the order information fetched for payment.
 */
package com.melreza.xch.view.common.view;

import com.melreza.xch.bean.common.OrderPaymentResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface OrderPaymentView extends BaseView {
    //查询订单信息回调
    void getOrderInfo(OrderPaymentResponse orderPaymentResponse);
}
