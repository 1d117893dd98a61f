/*
 * Binds the view pager and bottom navigation view of a HomePageActivity from a root view when
 * constructed, and nulls both fields on unbind. Constructing it with the activity alone uses the
 * window's decor view as the root.
 */
package com.melreza.xch.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.melreza.xch.R;
import com.melreza.xch.widget.other.NoScrollViewPager;

public class HomePageActivity_ViewBinding implements Unbinder {
  private HomePageActivity target;

  public HomePageActivity_ViewBinding(HomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomePageActivity_ViewBinding(HomePageActivity target, View source) {
    this.target = target;

    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", NoScrollViewPager.class);
    target.bnvIndex = Utils.findRequiredViewAsType(source, R.id.bnv_index, "field 'bnvIndex'", BottomNavigationViewEx.class);
  }

  @Override
  public void unbind() {
    HomePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the throw above.
    this.target = null;

    target.vpContainer = null;
    target.bnvIndex = null;
  }
}
