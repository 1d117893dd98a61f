/*
 * Connects HouseServiceOrder2Fragment's annotated fields to views in its inflated layout and later
 * clears them. The constructor looks up ptr_frame and rcv_order by id and checks each one's type.
 * It fails if either view is missing.
 */
package com.melreza.xch.view.homepage.hs2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HouseServiceOrder2Fragment_ViewBinding implements Unbinder {
  private HouseServiceOrder2Fragment target;

  public HouseServiceOrder2Fragment_ViewBinding(HouseServiceOrder2Fragment target,
      View source) {
    this.target = target;

    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.rcvOrder = Utils.findRequiredViewAsType(source, R.id.rcv_order, "field 'rcvOrder'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HouseServiceOrder2Fragment target = this.target;
    // Because target is cleared right after this check, a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrame = null;
    target.rcvOrder = null;
  }
}
