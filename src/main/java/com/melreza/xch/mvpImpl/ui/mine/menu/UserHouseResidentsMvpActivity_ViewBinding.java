/*
 * ButterKnife-style binding for UserHouseResidentsMvpActivity that fills only the title bar and
 * RecyclerView fields and wires no click handlers; the activity catches row clicks itself with an
 * item touch listener. unbind sets both fields to null and throws IllegalStateException on a
 * second call.
 */
package com.melreza.xch.mvpImpl.ui.mine.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class UserHouseResidentsMvpActivity_ViewBinding implements Unbinder {
  private UserHouseResidentsMvpActivity target;

  public UserHouseResidentsMvpActivity_ViewBinding(UserHouseResidentsMvpActivity target) {
    // Searches the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public UserHouseResidentsMvpActivity_ViewBinding(UserHouseResidentsMvpActivity target,
      View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.rcvResidents = Utils.findRequiredViewAsType(source, R.id.rcv_residents, "field 'rcvResidents'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserHouseResidentsMvpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.rcvResidents = null;
  }
}
