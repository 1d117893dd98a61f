/*
 * Looks up the property index activity's title bar, pager and bottom navigation view by id and
 * stores them in its fields. unbind later nulls those fields again, and may run only once.
 */
package com.melreza.xch.mvpImpl.ui.property;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.melreza.xch.R;
import com.melreza.xch.widget.other.NoScrollViewPager;

import widget.xch.titlebar.MainTitleBar;

public class PropertyIndexMvpActivity_ViewBinding implements Unbinder {
  private PropertyIndexMvpActivity target;

  public PropertyIndexMvpActivity_ViewBinding(PropertyIndexMvpActivity target) {
    // With no explicit view, the window's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public PropertyIndexMvpActivity_ViewBinding(PropertyIndexMvpActivity target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing or the view has another class; the quoted text
    // names the field in that error.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", NoScrollViewPager.class);
    target.bnProperty = Utils.findRequiredViewAsType(source, R.id.bnv_property, "field 'bnProperty'", BottomNavigationViewEx.class);
  }

  @Override
  public void unbind() {
    PropertyIndexMvpActivity target = this.target;
    // Fails on a repeat call, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.vpContainer = null;
    target.bnProperty = null;
  }
}
