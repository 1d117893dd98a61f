/*
 * Binds the three views of a ParkingSpaceListAdapter.ViewHolder from its item view, and clears
 * them again on unbind. The constructor looks up each view by id and type, and unbind resets the
 * fields so the holder no longer references them.
 */
package com.melreza.xch.adapter.myhome;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class ParkingSpaceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ParkingSpaceListAdapter.ViewHolder target;

  public ParkingSpaceListAdapter$ViewHolder_ViewBinding(ParkingSpaceListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type fails here with the quoted
    // field name in the message.
    target.tvParkinglotName = Utils.findRequiredViewAsType(source, R.id.tv_parkinglot_name, "field 'tvParkinglotName'", TextView.class);
    target.tvParkingspaceStatus = Utils.findRequiredViewAsType(source, R.id.tv_parkingspace_status, "field 'tvParkingspaceStatus'", TextView.class);
    target.cvParkingspace = Utils.findRequiredViewAsType(source, R.id.cv_parkingspace, "field 'cvParkingspace'", CardView.class);
  }

  @Override
  public void unbind() {
    ParkingSpaceListAdapter.ViewHolder target = this.target;
    // A null target marks bindings that are already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvParkinglotName = null;
    target.tvParkingspaceStatus = null;
    target.cvParkingspace = null;
  }
}
