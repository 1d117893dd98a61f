/*
 * Connects MyCarsActivity's title bar, car list and empty-state view fields to views found under a
 * source view, and clears those fields again on unbind.
 */
package com.melreza.xch.view.house.tab.tabparking.car;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class MyCarsActivity_ViewBinding implements Unbinder {
  private MyCarsActivity target;

  public MyCarsActivity_ViewBinding(MyCarsActivity target) {
    // Without an explicit source, lookups run over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyCarsActivity_ViewBinding(MyCarsActivity target, View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.rcvCars = Utils.findRequiredViewAsType(source, R.id.rcv_cars, "field 'rcvCars'", RecyclerView.class);
    target.llNoContent= Utils.findRequiredView(source, R.id.ll_no_content, "field 'llNoContent'");
  }

  @Override
  public void unbind() {
    MyCarsActivity target = this.target;
    // A second unbind throws, since the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.rcvCars = null;
    target.llNoContent= null;

  }
}
