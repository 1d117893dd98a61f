/*
 * Interface implemented by HouseAddActivity; it declares no methods.
 */
package com.melreza.xch.view.property.payment;

public interface HouseAddView {
}
