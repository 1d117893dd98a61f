/*
 * Assigns the activity's title bar, tab layout and pager fields from its window, and clears them
 * in unbind; ButterKnife.bind(this) in onCreate leads here.
 */
package com.melreza.xch.view.homepage.quality;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class MoreQualityActivity_ViewBinding implements Unbinder {
  private MoreQualityActivity target;

  public MoreQualityActivity_ViewBinding(MoreQualityActivity target) {
    // Uses the window's decor view as the root for the id lookups. The views exist only after
    // setContentView, which is why onCreate binds after that call.
    this(target, target.getWindow().getDecorView());
  }

  public MoreQualityActivity_ViewBinding(MoreQualityActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tabQualitys = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabQualitys'", TabLayout.class);
    target.vpQuality = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vpQuality'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MoreQualityActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tabQualitys = null;
    target.vpQuality = null;
  }
}
