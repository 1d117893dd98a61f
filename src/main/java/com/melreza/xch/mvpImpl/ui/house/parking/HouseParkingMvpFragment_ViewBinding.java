/*
 * Binds HouseParkingMvpFragment's ptrFrame and rcvMyLots from the inflated root by id and type,
 * and nulls both on unbind.
 */
package com.melreza.xch.mvpImpl.ui.house.parking;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HouseParkingMvpFragment_ViewBinding implements Unbinder {
  private HouseParkingMvpFragment target;

  public HouseParkingMvpFragment_ViewBinding(HouseParkingMvpFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.rcvMyLots = Utils.findRequiredViewAsType(source, R.id.rcv_parking_lots, "field 'rcvMyLots'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HouseParkingMvpFragment target = this.target;
    // A second unbind throws, which is why the fragment clears its Unbinder reference after
    // calling it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrame = null;
    target.rcvMyLots = null;
  }
}
