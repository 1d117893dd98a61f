/*
 * Connects the item activity's four view fields to their layout ids and sends clicks on btn_next
 * to onViewClicked. unbind undoes both, nulling the fields and removing the click listener.
 */
package com.melreza.xch.view.property.paymentre;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class PropertyPaymentItemActivitiy_ViewBinding implements Unbinder {
  private PropertyPaymentItemActivitiy target;

  private View view2131296440;

  public PropertyPaymentItemActivitiy_ViewBinding(PropertyPaymentItemActivitiy target) {
    // The one-argument form searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public PropertyPaymentItemActivitiy_ViewBinding(final PropertyPaymentItemActivitiy target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has a different type, so the
    // layout must contain every id bound here.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tvItemsCount = Utils.findRequiredViewAsType(source, R.id.tv_items_count, "field 'tvItemsCount'", TextView.class);
    target.tvTotalPayment = Utils.findRequiredViewAsType(source, R.id.tv_total_payment, "field 'tvTotalPayment'", TextView.class);
    target.rcvPaymentItems = Utils.findRequiredViewAsType(source, R.id.rcv_payment_items, "field 'rcvPaymentItems'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    // The button is kept in view2131296440 so that unbind can detach its listener.
    view2131296440 = view;
    // DebouncingOnClickListener drops a second click that arrives straight after the first, so
    // toNextStep is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PropertyPaymentItemActivitiy target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tvItemsCount = null;
    target.tvTotalPayment = null;
    target.rcvPaymentItems = null;

    view2131296440.setOnClickListener(null);
    view2131296440 = null;
  }
}
