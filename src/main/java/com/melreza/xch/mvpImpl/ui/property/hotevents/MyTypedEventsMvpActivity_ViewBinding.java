/*
 * Finds MyTypedEventsMvpActivity's title bar, tab strip and pager by id and assigns them to its
 * fields, failing if any is missing or of the wrong type. unbind clears them once and throws if
 * called again.
 */
package com.melreza.xch.mvpImpl.ui.property.hotevents;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;
import com.melreza.xch.widget.other.SwitchViewPager;

import widget.xch.titlebar.MainTitleBar;

public class MyTypedEventsMvpActivity_ViewBinding implements Unbinder {
  private MyTypedEventsMvpActivity target;

  public MyTypedEventsMvpActivity_ViewBinding(MyTypedEventsMvpActivity target) {
    // The decor view serves as the search root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MyTypedEventsMvpActivity_ViewBinding(MyTypedEventsMvpActivity target, View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tabMyEvents = Utils.findRequiredViewAsType(source, R.id.tab_my_events, "field 'tabMyEvents'", TabLayout.class);
    target.vpMyEvents = Utils.findRequiredViewAsType(source, R.id.vp_my_events, "field 'vpMyEvents'", SwitchViewPager.class);
  }

  @Override
  public void unbind() {
    MyTypedEventsMvpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tabMyEvents = null;
    target.vpMyEvents = null;
  }
}
