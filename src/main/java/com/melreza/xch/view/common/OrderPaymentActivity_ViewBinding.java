/*
 * Connects OrderPaymentActivity's fields to the title bar, the order text views, the two payment
 * radio buttons, their group and the confirm button in its layout, and nulls them again on unbind.
 * The one-argument constructor searches the window's decor view, so setContentView must already
 * have run. Any missing id or mismatched view type throws during binding. No click listeners are
 * set here; the activity wires the radio group and button itself.
 */
package com.melreza.xch.view.common;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class OrderPaymentActivity_ViewBinding implements Unbinder {
  private OrderPaymentActivity target;

  public OrderPaymentActivity_ViewBinding(OrderPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The fields are filled in layout-independent order; every one must be present, or binding stops
   * at the first failure.
   */
  public OrderPaymentActivity_ViewBinding(OrderPaymentActivity target, View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tvOrderDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_desc, "field 'tvOrderDesc'", TextView.class);
    target.tvOrderCost = Utils.findRequiredViewAsType(source, R.id.tv_order_cost, "field 'tvOrderCost'", TextView.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.rbWxpay = Utils.findRequiredViewAsType(source, R.id.rb_wxpay, "field 'rbWxpay'", RadioButton.class);
    target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
    target.btnConfrimPayment = Utils.findRequiredViewAsType(source, R.id.btn_confrim_payment, "field 'btnConfrimPayment'", Button.class);
  }

  @Override
  public void unbind() {
    OrderPaymentActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tvOrderDesc = null;
    target.tvOrderCost = null;
    target.rbAlipay = null;
    target.rbWxpay = null;
    target.rgPay = null;
    target.btnConfrimPayment = null;
  }
}
