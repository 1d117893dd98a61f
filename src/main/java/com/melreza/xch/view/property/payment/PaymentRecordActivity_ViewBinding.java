/*
 * Looks up the title bar and the eleven text views of PaymentRecordActivity by id and stores them
 * in its fields, then clears them on unbind. The target is held only until unbind. unbind nulls it
 * first, so a second call throws IllegalStateException instead of clearing twice.
 */
package com.melreza.xch.view.property.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class PaymentRecordActivity_ViewBinding implements Unbinder {
  private PaymentRecordActivity target;

  public PaymentRecordActivity_ViewBinding(PaymentRecordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentRecordActivity_ViewBinding(PaymentRecordActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent from the layout
    // or the view has another type. A renamed id therefore surfaces at binding time rather than as
    // a later null.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvHouseDesc = Utils.findRequiredViewAsType(source, R.id.tv_house_desc, "field 'tvHouseDesc'", TextView.class);
    target.tvHouseSpace = Utils.findRequiredViewAsType(source, R.id.tv_house_space, "field 'tvHouseSpace'", TextView.class);
    target.tvPaymentItem = Utils.findRequiredViewAsType(source, R.id.tv_payment_item, "field 'tvPaymentItem'", TextView.class);
    target.tvPaymentPeriod = Utils.findRequiredViewAsType(source, R.id.tv_payment_period, "field 'tvPaymentPeriod'", TextView.class);
    target.tvPaymentDetail = Utils.findRequiredViewAsType(source, R.id.tv_payment_detail, "field 'tvPaymentDetail'", TextView.class);
    target.tvPaymentTotal = Utils.findRequiredViewAsType(source, R.id.tv_payment_total, "field 'tvPaymentTotal'", TextView.class);
    target.tvPaymentStatus = Utils.findRequiredViewAsType(source, R.id.tv_payment_status, "field 'tvPaymentStatus'", TextView.class);
    target.tvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'tvPaymentMethod'", TextView.class);
    target.tvPaymentOperator = Utils.findRequiredViewAsType(source, R.id.tv_payment_operator, "field 'tvPaymentOperator'", TextView.class);
    target.tvPaymentTime = Utils.findRequiredViewAsType(source, R.id.tv_payment_time, "field 'tvPaymentTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views. Any use of them after
    // onDestroy sees null.
    target.tbTitlebar = null;
    target.tvOrderNo = null;
    target.tvHouseDesc = null;
    target.tvHouseSpace = null;
    target.tvPaymentItem = null;
    target.tvPaymentPeriod = null;
    target.tvPaymentDetail = null;
    target.tvPaymentTotal = null;
    target.tvPaymentStatus = null;
    target.tvPaymentMethod = null;
    target.tvPaymentOperator = null;
    target.tvPaymentTime = null;
  }
}
