/*
 * Connects a SelectAddressPopupWindow to its inflated content. The constructor finds the list and
 * cancel views by id, stores them in the popup's fields, and routes cancel clicks through a
 * debouncing listener to OnClick. unbind may run once: it nulls both fields and detaches the
 * listener, which is why the cancel view is also kept here, since target.btnCancel is cleared
 * first.
 */
package com.melreza.xch.mvpImpl.ui.property.repair.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class SelectAddressPopupWindow_ViewBinding implements Unbinder {
  private SelectAddressPopupWindow target;

  private View btnCancelView;

  public SelectAddressPopupWindow_ViewBinding(SelectAddressPopupWindow target, View source) {
    this.target = target;

    View view;
    target.rcvSelectAddressPop = Utils.findRequiredViewAsType(source, R.id.rcv_select_address_pop, "field 'rcvSelectAddressPop'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'OnClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectAddressPopupWindow target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSelectAddressPop = null;
    target.btnCancel = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
