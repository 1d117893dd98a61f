/*
 * Connects the name text, check-mark image and row layout of an elevator-device row to the
 * holder's fields, looking each one up by id in the row view. The bind fails at once if a view is
 * missing or has the wrong type. unbind sets the three fields back to null.
 */
package com.melreza.xch.adapter.elevator;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class ElevatorDevicesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ElevatorDevicesAdapter.ViewHolder target;

  public ElevatorDevicesAdapter$ViewHolder_ViewBinding(ElevatorDevicesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.house_name = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'house_name'", TextView.class);
    target.duigou = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'duigou'", ImageView.class);
    target.dianti_list_item = Utils.findRequiredViewAsType(source, R.id.ll_elevator_item, "field 'dianti_list_item'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ElevatorDevicesAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.house_name = null;
    target.duigou = null;
    target.dianti_list_item = null;
  }
}
