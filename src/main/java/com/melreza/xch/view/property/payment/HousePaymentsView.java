/*
 * Interface implemented by HousePaymentsActivity; it declares no methods.
 */
package com.melreza.xch.view.property.payment;

public interface HousePaymentsView {
}
