/*
 * Finds PropertyMallActivity's title bar, tab layout and pager in its layout by id and stores them
 * in the activity. unbind clears them and may run only once, and no click handlers are bound.
 */
package com.melreza.xch.view.homepage.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;
import com.melreza.xch.widget.other.SwitchViewPager;

import widget.xch.titlebar.MainTitleBar;

public class PropertyMallActivity_ViewBinding implements Unbinder {
  private PropertyMallActivity target;

  @UiThread
  public PropertyMallActivity_ViewBinding(PropertyMallActivity target) {
    // Searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyMallActivity_ViewBinding(PropertyMallActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the view is missing or has a different type.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tabMall = Utils.findRequiredViewAsType(source, R.id.tab_mall, "field 'tabMall'", TabLayout.class);
    target.vpMall = Utils.findRequiredViewAsType(source, R.id.vp_mall, "field 'vpMall'", SwitchViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyMallActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tabMall = null;
    target.vpMall = null;
  }
}
