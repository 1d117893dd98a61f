/*
 * Looks up four views in a layout and stores them in the matching fields of
 * ManageAddress2Activity, and later nulls those fields. The one-argument constructor searches the
 * activity window's decor view. The two-argument constructor searches a given root view. Each
 * lookup fails at bind time if the id is missing or the view has a different type, so layout and
 * fields must stay in step. unbind may run only once per binding.
 */
package com.melreza.xch.view.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import widget.xch.titlebar.MainTitleBar;

public class ManageAddress2Activity_ViewBinding implements Unbinder {
  private ManageAddress2Activity target;

  /**
   * Uses the whole window as the search root, so it must run after setContentView has put the
   * layout in place.
   */
  public ManageAddress2Activity_ViewBinding(ManageAddress2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManageAddress2Activity_ViewBinding(ManageAddress2Activity target, View source) {
    this.target = target;

    // The quoted field name only appears in the exception message when the view is missing or has
    // the wrong type.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.rcvAuthedAddress = Utils.findRequiredViewAsType(source, R.id.rcv_authed_address, "field 'rcvAuthedAddress'", RecyclerView.class);
    target.rcvUserAddress = Utils.findRequiredViewAsType(source, R.id.rcv_user_address, "field 'rcvUserAddress'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    ManageAddress2Activity target = this.target;
    // The target is nulled just below, so a second unbind call lands here and throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.rcvAuthedAddress = null;
    target.rcvUserAddress = null;
    target.ptrFrame = null;
  }
}
