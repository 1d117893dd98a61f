/*
 * Connects the name text and check-mark image of a floor row to the holder's fields by id. The
 * bind fails at once if a view is missing or has the wrong type. unbind sets both fields back to
 * null.
 */
package com.melreza.xch.adapter.elevator;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class SelectElevatorRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectElevatorRecyclerAdapter.ViewHolder target;

  public SelectElevatorRecyclerAdapter$ViewHolder_ViewBinding(
      SelectElevatorRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.house_name = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'house_name'", TextView.class);
    target.duigou = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'duigou'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectElevatorRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.house_name = null;
    target.duigou = null;
  }
}
