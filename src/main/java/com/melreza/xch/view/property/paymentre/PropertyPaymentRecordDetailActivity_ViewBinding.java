/*
 * Binds the detail activity's nine view fields to their layout ids. There are no click listeners,
 * so unbind only nulls the fields.
 */
package com.melreza.xch.view.property.paymentre;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import widget.xch.titlebar.MainTitleBar;

public class PropertyPaymentRecordDetailActivity_ViewBinding implements Unbinder {
  private PropertyPaymentRecordDetailActivity target;

  public PropertyPaymentRecordDetailActivity_ViewBinding(
      PropertyPaymentRecordDetailActivity target) {
    // The one-argument form searches the activity's whole window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public PropertyPaymentRecordDetailActivity_ViewBinding(
      PropertyPaymentRecordDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or has the wrong type, so the layout must provide
    // all nine views.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'",
        MainTitleBar.class);
    target.tvHouseTitle =
        Utils.findRequiredViewAsType(source, R.id.tv_house_title, "field 'tvHouseTitle'",
            TextView.class);
    target.rcvPaymentItems = Utils.findRequiredViewAsType(source, R.id.rcv_payment_items,
        "field 'rcvPaymentItems'", RecyclerView.class);
    target.tvTotalPaied =
        Utils.findRequiredViewAsType(source, R.id.tv_total_paied, "field 'tvTotalPaied'",
            TextView.class);
    target.tvOrderNo =
        Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvPaymentMethod =
        Utils.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'tvPaymentMethod'",
            TextView.class);
    target.tvPaymentOperator =
        Utils.findRequiredViewAsType(source, R.id.tv_payment_operator, "field 'tvPaymentOperator'",
            TextView.class);
    target.tvPaymentTime =
        Utils.findRequiredViewAsType(source, R.id.tv_payment_time, "field 'tvPaymentTime'",
            TextView.class);
    // The pull frame must be a PtrClassicFrameLayout for this cast to succeed.
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'",
        PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    PropertyPaymentRecordDetailActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later call is detected by the check above.
    this.target = null;

    target.tbTitlebar = null;
    target.tvHouseTitle = null;
    target.rcvPaymentItems = null;
    target.tvTotalPaied = null;
    target.tvOrderNo = null;
    target.tvPaymentMethod = null;
    target.tvPaymentOperator = null;
    target.tvPaymentTime = null;
    target.ptrFrame = null;
  }
}
