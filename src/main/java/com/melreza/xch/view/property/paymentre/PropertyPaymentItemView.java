/*
 * Screen contract for the payment-items query: queryPaymentItems receives the server reply.
 */
package com.melreza.xch.view.property.paymentre;

import com.melreza.xch.bean.property.payment.PropertyPaymentItemsResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface PropertyPaymentItemView extends BaseView {

   void queryPaymentItems(PropertyPaymentItemsResponse response);
}
