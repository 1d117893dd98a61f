/*
 * Receives the payment order response. PaymentHousesActivity implements it and passes itself to
 * PaymentPresenter.
 */
package com.melreza.xch.view.property.payment;

import com.melreza.xch.bean.property.payment.PaymentOrderResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface PaymentView extends BaseView {
    void paymentOrder(PaymentOrderResponse paymentOrderResponse);

}
