/*
 * ButterKnife binding for the order activity: it fills the activity's three view fields from a
 * root view and sets them back to null on unbind.
 */
package com.melreza.xch.view.homepage.hs2;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;
import com.melreza.xch.widget.other.SwitchViewPager;

import widget.xch.titlebar.MainTitleBar;

public class HouseServiceOrderCategory2Activity_ViewBinding implements Unbinder {
  private HouseServiceOrderCategory2Activity target;

  public HouseServiceOrderCategory2Activity_ViewBinding(HouseServiceOrderCategory2Activity target) {
    // With no root view given, the window's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public HouseServiceOrderCategory2Activity_ViewBinding(HouseServiceOrderCategory2Activity target,
      View source) {
    this.target = target;

    // The lookup throws if the id is missing or has the wrong view type, and the error text names
    // the field.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", MainTitleBar.class);
    target.tabSliding = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabSliding'", TabLayout.class);
    target.vpOrders = Utils.findRequiredViewAsType(source, R.id.vp_orders, "field 'vpOrders'", SwitchViewPager.class);
  }

  @Override
  public void unbind() {
    HouseServiceOrderCategory2Activity target = this.target;
    // A second unbind call throws, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.tabSliding = null;
    target.vpOrders = null;
  }
}
