/*
 * Screen contract for the payment-record list: queryPaymentRecord receives the server reply.
 */
package com.melreza.xch.view.property.paymentre;

import com.melreza.xch.bean.property.payment.PropertyPaymentRecordResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface PropertyPaymentRecordView extends BaseView {

   void queryPaymentRecord(PropertyPaymentRecordResponse response);
}
