/*
 * Binds HouseParkingNewMvpFragment's ptrFrame and rcvMyLots from its root view by id and type, and
 * clears both on unbind.
 */
package com.melreza.xch.mvpImpl.ui.house.parking;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HouseParkingNewMvpFragment_ViewBinding implements Unbinder {
  private HouseParkingNewMvpFragment target;

  public HouseParkingNewMvpFragment_ViewBinding(HouseParkingNewMvpFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the expected
    // class.
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.rcvMyLots = Utils.findRequiredViewAsType(source, R.id.rcv_parking_lots, "field 'rcvMyLots'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HouseParkingNewMvpFragment target = this.target;
    // Unbinding twice throws here, so the fragment nulls its Unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrame = null;
    target.rcvMyLots = null;
  }
}
