/*
 * Submits a property-charge payment order and reports the result to the PaymentView given at
 * construction. The presenter builds its own HttpModelImple and keeps both references for its
 * lifetime. For each paymentOrder call it passes an anonymous listener that turns the model's
 * outcomes into view calls.
 */
package com.melreza.xch.presenter.property;

import com.melreza.xch.bean.property.payment.PaymentOrderResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.property.payment.PaymentView;

/**
 * 支付的逻辑处理
 */

public class PaymentPresenter {
    private PaymentView view;
    private HttpModel httpModel;

    public PaymentPresenter(PaymentView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }

    /**
     * 提交支付订单
     * @param user_id  用户的ID
     * @param order_property  物业收费编号
     * @param order_amount  金额
     * @param request_ip request_ip
     * @param account_id  账户编号
     */
    public void paymentOrder(String user_id, String order_property, String order_amount, String request_ip,
                             String account_id) {
        // IDs and amount are passed through untouched and in declared order; no parsing or
        // validation happens in this class.
        httpModel.paymentOrder(user_id, order_property, order_amount, request_ip, account_id, new OnHttpListener<PaymentOrderResponse>() {
            @Override
            public void onSuccess(PaymentOrderResponse baseResponse) {
                // The whole PaymentOrderResponse reaches view.paymentOrder without being inspected
                // here.
                view.paymentOrder(baseResponse);
            }

            @Override
            public void noData(PaymentOrderResponse baseResponse) {

            }

            @Override
            public void onError(String errorResponse) {
                view.errorResult(errorResponse);
            }

            @Override
            public void onFailure() {
                // This callback has no message, so the view gets error() rather than errorResult.
                view.error();
            }
        });
    }
}
