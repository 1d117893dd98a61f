/*
 * Finds the title bar, the tab layout and the pager and stores them in the activity's fields; the
 * one-argument constructor searches from the window's decor view. unbind nulls those fields and
 * clears the target, so a second call throws IllegalStateException.
 */
package com.melreza.xch.view.house.tab.redpacket;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;
import com.melreza.xch.widget.other.SwitchViewPager;

import widget.xch.titlebar.MainTitleBar;

public class RedPacketTabActivity_ViewBinding implements Unbinder {
  private RedPacketTabActivity target;

  public RedPacketTabActivity_ViewBinding(RedPacketTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RedPacketTabActivity_ViewBinding(RedPacketTabActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tabRedpacket = Utils.findRequiredViewAsType(source, R.id.tab_redpacket, "field 'tabRedpacket'", TabLayout.class);
    target.vpRedpacket = Utils.findRequiredViewAsType(source, R.id.vp_redpacket, "field 'vpRedpacket'", SwitchViewPager.class);
  }

  @Override
  public void unbind() {
    RedPacketTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tabRedpacket = null;
    target.vpRedpacket = null;
  }
}
