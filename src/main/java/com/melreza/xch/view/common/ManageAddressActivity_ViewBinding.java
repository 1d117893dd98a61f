/*
 * Connects ManageAddressActivity's fields to views in its layout and forwards taps on the
 * add-address button to onViewClicked. The click goes through ButterKnife's debouncing listener,
 * which ignores a repeated tap that arrives before it re-enables clicks. The button view is kept
 * so unbind can remove its listener as well as null the fields. A missing id or wrong view type
 * throws during binding.
 */
package com.melreza.xch.view.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import widget.xch.titlebar.MainTitleBar;

public class ManageAddressActivity_ViewBinding implements Unbinder {
  private ManageAddressActivity target;

  /**
   * Held only so unbind can detach the click listener from the same view.
   */
  private View btnAddAddrView;

  public ManageAddressActivity_ViewBinding(ManageAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManageAddressActivity_ViewBinding(final ManageAddressActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.rcvAddress = Utils.findRequiredViewAsType(source, R.id.rcv_address, "field 'rcvAddress'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    // One lookup serves both the field and the click handler, so the error text names both in case
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_add_addr, "field 'btnAddAddr' and method 'onViewClicked'");
    target.btnAddAddr = Utils.castView(view, R.id.btn_add_addr, "field 'btnAddAddr'", Button.class);
    btnAddAddrView = view;
    // Captures the final target, so the listener keeps calling into the activity until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ManageAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.rcvAddress = null;
    target.ptrFrame = null;
    target.btnAddAddr = null;

    // Detaching the listener stops later taps from reaching an activity whose fields have been
    // cleared.
    btnAddAddrView.setOnClickListener(null);
    btnAddAddrView = null;
  }
}
