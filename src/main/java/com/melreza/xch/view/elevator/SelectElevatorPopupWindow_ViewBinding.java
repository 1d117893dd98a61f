/*
 * Wires the popup's RecyclerView and cancel TextView from the inflated layout and sends cancel
 * clicks to the popup's OnClick; unbind clears these references and detaches the click listener.
 */
package com.melreza.xch.view.elevator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class SelectElevatorPopupWindow_ViewBinding implements Unbinder {
  private SelectElevatorPopupWindow target;

  private View btnCancelView;

  @UiThread
  public SelectElevatorPopupWindow_ViewBinding(final SelectElevatorPopupWindow target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id, naming the field in the message.
    target.rcvSelectAddressList = Utils.findRequiredViewAsType(source, R.id.rcv_select_address_pop, "field 'rcvSelectAddressList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'OnClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    // Kept only so unbind can detach the click listener later.
    btnCancelView = view;
    // Debouncing ignores rapid repeat clicks, so a double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectElevatorPopupWindow target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSelectAddressList = null;
    target.btnCancel = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
