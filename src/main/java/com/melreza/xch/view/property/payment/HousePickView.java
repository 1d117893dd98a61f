/*
 * Interface implemented by HousePickActivity; it declares no methods.
 */
package com.melreza.xch.view.property.payment;

public interface HousePickView {
}
