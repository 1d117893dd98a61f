/*
 * Assigns UserHousesMvpActivity's title bar and house list fields from the views with the matching
 * ids, and fails through findRequiredViewAsType if either view is missing or has the wrong type.
 * unbind nulls both fields and the target, so a second unbind throws IllegalStateException.
 */
package com.melreza.xch.mvpImpl.ui.mine.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class UserHousesMvpActivity_ViewBinding implements Unbinder {
  private UserHousesMvpActivity target;

  public UserHousesMvpActivity_ViewBinding(UserHousesMvpActivity target) {
    // Searches the activity's whole decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public UserHousesMvpActivity_ViewBinding(UserHousesMvpActivity target, View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.rcvHouses = Utils.findRequiredViewAsType(source, R.id.rcv_houses, "field 'rcvHouses'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserHousesMvpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.rcvHouses = null;
  }
}
