/*
 * Connects the two view fields of PaymentHousesActivity to its layout and clears them again. The
 * one-argument constructor searches the window's decor view. unbind nulls the fields, and because
 * it clears the target, a second call is rejected with IllegalStateException.
 */
package com.melreza.xch.view.property.payment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class PaymentHousesActivity_ViewBinding implements Unbinder {
  private PaymentHousesActivity target;

  public PaymentHousesActivity_ViewBinding(PaymentHousesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentHousesActivity_ViewBinding(PaymentHousesActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field when the id is missing or the view has another
    // type.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.rcvHouses = Utils.findRequiredViewAsType(source, R.id.rcv_houses, "field 'rcvHouses'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaymentHousesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.rcvHouses = null;
  }
}
