/*
 * Looks up the home screen's page container and bottom navigation bar by id under a root view and
 * stores them in the activity; unbind nulls both fields and the target, so a second unbind throws.
 */
package com.melreza.xch.mvpImpl.ui.guide;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.melreza.xch.R;
import com.melreza.xch.widget.other.NoScrollViewPager;

public class HomepageMvpActivity_ViewBinding implements Unbinder {
  private HomepageMvpActivity target;

  public HomepageMvpActivity_ViewBinding(HomepageMvpActivity target) {
    // The decor view is the window root, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HomepageMvpActivity_ViewBinding(HomepageMvpActivity target, View source) {
    this.target = target;

    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", NoScrollViewPager.class);
    target.bnvIndex = Utils.findRequiredViewAsType(source, R.id.bnv_index, "field 'bnvIndex'", BottomNavigationViewEx.class);
  }

  @Override
  public void unbind() {
    HomepageMvpActivity target = this.target;
    // Guards against unbinding twice; target is cleared right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContainer = null;
    target.bnvIndex = null;
  }
}
