/*
 * Binds the title bar and record list of PaymentRecordsActivity and routes clicks on the type and
 * time rows to its onViewClicked. The two row views are kept in fields so unbind can detach their
 * listeners. unbind nulls the target first, so a second call throws IllegalStateException.
 */
package com.melreza.xch.view.property.payment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class PaymentRecordsActivity_ViewBinding implements Unbinder {
  private PaymentRecordsActivity target;

  private View rlChooseTypeView;
  private View rlChooseTimeView;

  public PaymentRecordsActivity_ViewBinding(PaymentRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentRecordsActivity_ViewBinding(final PaymentRecordsActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.rcvPaymentRecords = Utils.findRequiredViewAsType(source, R.id.rcv_payment_records, "field 'rcvPaymentRecords'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_type, "method 'onViewClicked'");
    rlChooseTypeView = view;
    // A debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_time, "method 'onViewClicked'");
    rlChooseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentRecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.rcvPaymentRecords = null;

    // Detaching the listeners matters because they capture the activity. Leaving them would keep
    // the activity reachable from its views.
    rlChooseTypeView.setOnClickListener(null);
    rlChooseTypeView = null;
    rlChooseTimeView.setOnClickListener(null);
    rlChooseTimeView = null;
  }
}
