/*
 * Assigns MyTypedActivitiesActivity's title bar, tab layout and SwitchViewPager fields from the
 * views with matching ids, and sets them back to null on unbind. Each lookup throws an exception
 * naming the field if the id is missing or the view is of another type. Calling unbind a second
 * time throws IllegalStateException, because the target has already been cleared.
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

public class MyTypedActivitiesActivity_ViewBinding implements Unbinder {
  private MyTypedActivitiesActivity target;

  @UiThread
  public MyTypedActivitiesActivity_ViewBinding(MyTypedActivitiesActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTypedActivitiesActivity_ViewBinding(MyTypedActivitiesActivity target, View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tabMyActivity = Utils.findRequiredViewAsType(source, R.id.tab_my_events, "field 'tabMyActivity'", TabLayout.class);
    target.vpMyActivity = Utils.findRequiredViewAsType(source, R.id.vp_my_events, "field 'vpMyActivity'", SwitchViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTypedActivitiesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tabMyActivity = null;
    target.vpMyActivity = null;
  }
}
