/*
 * Fetches order details by order id through HttpModel and hands the OrderPaymentResponse to
 * OrderPaymentView. Server error text goes to errorResult, a failure without a message goes to
 * error, and noData sends no callback.
 */
package com.melreza.xch.presenter.common;

import com.melreza.xch.bean.common.OrderPaymentResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.common.view.OrderPaymentView;

/**
 * 订单支付页面
 */
public class OrderPaymentPresenter {

    /**
     * Package-private and set once in the constructor; the success and error callbacks all write
     * to this view.
     */
    OrderPaymentView view;

    private HttpModel httpModel;

    public OrderPaymentPresenter(OrderPaymentView view) {
        this.view = view;
        httpModel = new HttpModelImple();
    }


    public void getOrderInfo(String orderId) {
        httpModel.getOrderInfo(orderId, new OnHttpListener<OrderPaymentResponse>() {
            @Override
            public void onSuccess(OrderPaymentResponse response) {
                view.getOrderInfo(response);
            }

            @Override
            public void noData(OrderPaymentResponse response) {

            }

            @Override
            public void onError(String error) {
                view.errorResult(error);
            }

            @Override
            public void onFailure() {
                view.error();
            }
        });
    }
}
