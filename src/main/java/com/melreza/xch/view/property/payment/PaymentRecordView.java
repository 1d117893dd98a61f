/*
 * Empty marker interface implemented by PaymentRecordActivity; it declares no callbacks.
 */
package com.melreza.xch.view.property.payment;

public interface PaymentRecordView {
}
