/*
 * Assigns the tab screen's title bar, tab bar and pager fields from its layout and nulls them
 * again in unbind, which is allowed only once.
 */
package com.melreza.xch.view.homepage.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;
import com.melreza.xch.widget.other.SwitchViewPager;

import widget.xch.titlebar.MainTitleBar;

public class HotActsActivity_ViewBinding implements Unbinder {
  private HotActsActivity target;

  @UiThread
  public HotActsActivity_ViewBinding(HotActsActivity target) {
    // Uses the window's decor view as the root for all three id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotActsActivity_ViewBinding(HotActsActivity target, View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tabHot = Utils.findRequiredViewAsType(source, R.id.tab_hot, "field 'tabHot'", TabLayout.class);
    target.vpHot = Utils.findRequiredViewAsType(source, R.id.vp_hot, "field 'vpHot'", SwitchViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotActsActivity target = this.target;
    // A cleared binding throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tabHot = null;
    target.vpHot = null;
  }
}
