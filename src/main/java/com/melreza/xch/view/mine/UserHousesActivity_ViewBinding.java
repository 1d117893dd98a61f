/*
 * Fills UserHousesActivity's two view fields by id from the window's decor view or from a given
 * root, and clears them on unbind. Each lookup throws if the view is missing or has the wrong
 * type.
 */
package com.melreza.xch.view.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class UserHousesActivity_ViewBinding implements Unbinder {
  private UserHousesActivity target;

  public UserHousesActivity_ViewBinding(UserHousesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserHousesActivity_ViewBinding(UserHousesActivity target, View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.rcvHouses = Utils.findRequiredViewAsType(source, R.id.rcv_houses, "field 'rcvHouses'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserHousesActivity target = this.target;
    // Unbind can run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.rcvHouses = null;
  }
}
