/*
 * Connects HouseServiceOrderFragment to its layout: the constructor looks up ptr_frame and
 * rcv_order in the inflated view and assigns them to the fragment's fields, and unbind clears them
 * again.
 */
package com.melreza.xch.view.homepage.hs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HouseServiceOrderFragment_ViewBinding implements Unbinder {
  private HouseServiceOrderFragment target;

  @UiThread
  public HouseServiceOrderFragment_ViewBinding(HouseServiceOrderFragment target, View source) {
    this.target = target;

    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.rcvOrder = Utils.findRequiredViewAsType(source, R.id.rcv_order, "field 'rcvOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseServiceOrderFragment target = this.target;
    // A second unbind call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrame = null;
    target.rcvOrder = null;
  }
}
