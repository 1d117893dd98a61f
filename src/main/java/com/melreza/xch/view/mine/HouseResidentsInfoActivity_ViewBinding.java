/*
 * Sets the activity's two bound view fields by finding each view by id, and clears them on unbind.
 * The one-argument constructor searches the window's decor view, so it needs the content view to
 * be set already. A missing id or a wrong view type makes findRequiredViewAsType throw.
 */
package com.melreza.xch.view.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class HouseResidentsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind to mark the bindings as cleared.
   */
  private HouseResidentsInfoActivity target;

  public HouseResidentsInfoActivity_ViewBinding(HouseResidentsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseResidentsInfoActivity_ViewBinding(HouseResidentsInfoActivity target, View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.rcvResidents = Utils.findRequiredViewAsType(source, R.id.rcv_residents, "field 'rcvResidents'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HouseResidentsInfoActivity target = this.target;
    // Calling unbind a second time throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.rcvResidents = null;
  }
}
