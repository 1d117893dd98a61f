/*
 * Binds the title bar, tab layout and pager fields of HouseServiceMoreActivity under a root view,
 * and sets them back to null on unbind. It binds no click handlers.
 */
package com.melreza.xch.view.homepage.hs2;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;
import com.melreza.xch.widget.other.SwitchViewPager;

import widget.xch.titlebar.MainTitleBar;

public class HouseServiceMoreActivity_ViewBinding implements Unbinder {
  private HouseServiceMoreActivity target;

  public HouseServiceMoreActivity_ViewBinding(HouseServiceMoreActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public HouseServiceMoreActivity_ViewBinding(HouseServiceMoreActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has the wrong type.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", MainTitleBar.class);
    target.tabSliding = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabSliding'", TabLayout.class);
    target.vpServiceMore = Utils.findRequiredViewAsType(source, R.id.vp_service_more, "field 'vpServiceMore'", SwitchViewPager.class);
  }

  @Override
  public void unbind() {
    HouseServiceMoreActivity target = this.target;
    // unbind may be called only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.tabSliding = null;
    target.vpServiceMore = null;
  }
}
