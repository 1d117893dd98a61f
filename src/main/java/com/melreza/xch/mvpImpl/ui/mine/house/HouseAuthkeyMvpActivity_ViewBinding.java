/*
 * Finds the tab screen's title bar, tab bar and pager by ID and assigns them to the activity's
 * fields. unbind nulls those fields and refuses to run twice.
 */
package com.melreza.xch.mvpImpl.ui.mine.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;
import com.melreza.xch.widget.other.SwitchViewPager;

import widget.xch.titlebar.MainTitleBar;

public class HouseAuthkeyMvpActivity_ViewBinding implements Unbinder {
  private HouseAuthkeyMvpActivity target;

  @UiThread
  public HouseAuthkeyMvpActivity_ViewBinding(HouseAuthkeyMvpActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseAuthkeyMvpActivity_ViewBinding(HouseAuthkeyMvpActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when an ID is missing or its view has a different
    // type. vpMessage must be a SwitchViewPager.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tabMsgCategory = Utils.findRequiredViewAsType(source, R.id.tab_msg_category, "field 'tabMsgCategory'", TabLayout.class);
    target.vpMessage = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'vpMessage'", SwitchViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseAuthkeyMvpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tabMsgCategory = null;
    target.vpMessage = null;
  }
}
