/*
 * Sends a payment order for a property charge through the HTTP model and relays the outcome to a
 * PaymentView. The constructor stores the view and creates the presenter's own HttpModelImple, so
 * paymentOrder can be called as soon as the presenter exists. Each call registers a fresh listener
 * that maps the model's callbacks onto view methods.
 */
package com.melreza.xch.presenter.property;

import com.melreza.xch.bean.property.payment.PaymentOrderResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.property.payment.PaymentView;

public class HousePickPresenter {
    private PaymentView view;
    private HttpModel httpModel;

    public HousePickPresenter(PaymentView view) {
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
        // All five arguments go to the model unchanged and in the same order, with no check here
        // for null or empty values; the amount stays a string and is never parsed.
        httpModel.paymentOrder(user_id, order_property, order_amount, request_ip, account_id, new OnHttpListener<PaymentOrderResponse>() {
            @Override
            public void onSuccess(PaymentOrderResponse baseResponse) {
                view.paymentOrder(baseResponse);
            }

            @Override
            public void noData(PaymentOrderResponse baseResponse) {

            }

            @Override
            public void onError(String errorResponse) {
                // The model's error text is handed to the view as is, while onFailure below
                // carries no text and so calls the argument-free error() instead.
                view.errorResult(errorResponse);
            }

            @Override
            public void onFailure() {
                view.error();
            }
        });
    }
}
