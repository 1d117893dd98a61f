/*
 * Implements ButterKnife's Unbinder for PropertyHotEventsMvpActivity. The constructor looks up the
 * title bar, tab layout and pager by id under a root view and writes them into the activity's
 * fields, and unbind sets them back to null.
 */
package com.melreza.xch.mvpImpl.ui.property.hotevents;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;
import com.melreza.xch.widget.other.SwitchViewPager;

import widget.xch.titlebar.MainTitleBar;

public class PropertyHotEventsMvpActivity_ViewBinding implements Unbinder {
  private PropertyHotEventsMvpActivity target;

  public PropertyHotEventsMvpActivity_ViewBinding(PropertyHotEventsMvpActivity target) {
    // Uses the window's decor view as the lookup root, so this only works after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public PropertyHotEventsMvpActivity_ViewBinding(PropertyHotEventsMvpActivity target,
      View source) {
    this.target = target;

    // If the id is missing or the view has another type, the lookup fails with the quoted field
    // name in its message.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tabHot = Utils.findRequiredViewAsType(source, R.id.tab_hot, "field 'tabHot'", TabLayout.class);
    target.vpHot = Utils.findRequiredViewAsType(source, R.id.vp_hot, "field 'vpHot'", SwitchViewPager.class);
  }

  @Override
  public void unbind() {
    PropertyHotEventsMvpActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing again
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tabHot = null;
    target.vpHot = null;
  }
}
