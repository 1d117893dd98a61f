/*
 * Empty marker interface implemented by PaymentRecordsActivity; it declares no callbacks.
 */
package com.melreza.xch.view.property.payment;

public interface PaymentRecordsView {
}
