/*
 * Binds the activity's title bar, elevator list and empty view from a root view, which defaults to
 * the window's decor view. Unbind nulls the same fields and throws if it is called twice.
 */
package com.melreza.xch.view.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class SettingAutoElevatorActivity_ViewBinding implements Unbinder {
  private SettingAutoElevatorActivity target;

  public SettingAutoElevatorActivity_ViewBinding(SettingAutoElevatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingAutoElevatorActivity_ViewBinding(SettingAutoElevatorActivity target, View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.rcvElevators = Utils.findRequiredViewAsType(source, R.id.rcv_elevators, "field 'rcvElevators'", RecyclerView.class);
    target.llNoContent = Utils.findRequiredView(source, R.id.ll_no_content, "field 'llNoContent'");
  }

  @Override
  public void unbind() {
    SettingAutoElevatorActivity target = this.target;
    // A second unbind finds target already null and fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.rcvElevators = null;
    target.llNoContent = null;
  }
}
