/*
 * Connects the name text, check-mark image and row layout of an elevator-change row to the
 * holder's fields, looking each one up by id in the row view. The bind fails at once if a view is
 * missing or has the wrong type. unbind clears the fields.
 */
package com.melreza.xch.adapter.elevator;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class ElevatorChangeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ElevatorChangeAdapter.ViewHolder target;

  public ElevatorChangeAdapter$ViewHolder_ViewBinding(ElevatorChangeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    target.llElevatorItem = Utils.findRequiredViewAsType(source, R.id.ll_elevator_item, "field 'llElevatorItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ElevatorChangeAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHouseName = null;
    target.ivChoose = null;
    target.llElevatorItem = null;
  }
}
