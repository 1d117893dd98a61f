/*
 * Interface implemented by HousePaymentItemsActivity; it declares no methods.
 */
package com.melreza.xch.view.property.payment;

public interface HousePaymentItemsView {
}
