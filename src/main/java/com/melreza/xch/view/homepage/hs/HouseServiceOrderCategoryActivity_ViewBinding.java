/*
 * Binds HouseServiceOrderCategoryActivity's title bar, tab layout and pager by id from a source
 * view, failing on a missing or mistyped view. unbind sets those fields back to null once.
 */
package com.melreza.xch.view.homepage.hs;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;
import com.melreza.xch.widget.other.SwitchViewPager;

import widget.xch.titlebar.MainTitleBar;

public class HouseServiceOrderCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind, which makes any later unbind throw.
   */
  private HouseServiceOrderCategoryActivity target;

  @UiThread
  public HouseServiceOrderCategoryActivity_ViewBinding(HouseServiceOrderCategoryActivity target) {
    // The decor view is the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseServiceOrderCategoryActivity_ViewBinding(HouseServiceOrderCategoryActivity target,
      View source) {
    this.target = target;

    // A required lookup: a missing id or a different view class fails at bind time.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", MainTitleBar.class);
    target.tabSliding = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabSliding'", TabLayout.class);
    target.vpOrders = Utils.findRequiredViewAsType(source, R.id.vp_orders, "field 'vpOrders'", SwitchViewPager.class);
  }

  @Override
  public void unbind() {
    HouseServiceOrderCategoryActivity target = this.target;
    // Guards against a second unbind after the target reference was dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.tabSliding = null;
    target.vpOrders = null;
  }
}
