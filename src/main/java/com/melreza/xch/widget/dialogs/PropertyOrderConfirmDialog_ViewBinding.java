/*
 * Connects PropertyOrderConfirmDialog to its inflated layout. The constructor stores the payment
 * text view in the dialog's tvPaymentStandard field. Clicks on the cancel and confirm buttons both
 * go to the dialog's single onViewClicked, which tells them apart by view id. The button views are
 * kept so unbind can detach their listeners, and unbind works only once per binding.
 */
package com.melreza.xch.widget.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class PropertyOrderConfirmDialog_ViewBinding implements Unbinder {
  private PropertyOrderConfirmDialog target;

  private View btnCancelView;
  private View btnConfirmView;

  public PropertyOrderConfirmDialog_ViewBinding(final PropertyOrderConfirmDialog target,
      View source) {
    this.target = target;

    View view;
    target.tvPaymentStandard = Utils.findRequiredViewAsType(source, R.id.tv_payment_standard, "field 'tvPaymentStandard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    // The debouncing listener drops a rapid second tap, so one press fires the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PropertyOrderConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaymentStandard = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
