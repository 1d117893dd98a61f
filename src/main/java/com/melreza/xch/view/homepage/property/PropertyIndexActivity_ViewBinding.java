/*
 * Fills PropertyIndexActivity's title bar, pager and bottom navigation fields from its views, and
 * sets them back to null on unbind.
 */
package com.melreza.xch.view.homepage.property;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.melreza.xch.R;
import com.melreza.xch.widget.other.NoScrollViewPager;

import widget.xch.titlebar.MainTitleBar;

public class PropertyIndexActivity_ViewBinding implements Unbinder {
  private PropertyIndexActivity target;

  public PropertyIndexActivity_ViewBinding(PropertyIndexActivity target) {
    // Searches the whole window's decor view, so setContentView must already have run, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PropertyIndexActivity_ViewBinding(PropertyIndexActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has the wrong class.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", NoScrollViewPager.class);
    target.bnProperty = Utils.findRequiredViewAsType(source, R.id.bnv_property, "field 'bnProperty'", BottomNavigationViewEx.class);
  }

  @Override
  public void unbind() {
    PropertyIndexActivity target = this.target;
    // Calling unbind twice fails here, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.vpContainer = null;
    target.bnProperty = null;
  }
}
