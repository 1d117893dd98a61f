/*
 * Looks up the tabbed red-packet screen's title bar, tab strip and pager and stores them in the
 * activity's fields; unbind sets them back to null. The one-argument constructor searches the
 * whole window, so it must run after setContentView. unbind throws IllegalStateException on a
 * second call because it clears target first.
 */
package com.melreza.xch.mvpImpl.ui.house.redpacket;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;
import com.melreza.xch.widget.other.SwitchViewPager;

import widget.xch.titlebar.MainTitleBar;

public class RedPacketTabMvpActivity_ViewBinding implements Unbinder {
  private RedPacketTabMvpActivity target;

  public RedPacketTabMvpActivity_ViewBinding(RedPacketTabMvpActivity target) {
    // The decor view holds the whole window, so every id set by setContentView can be found
    // through it.
    this(target, target.getWindow().getDecorView());
  }

  public RedPacketTabMvpActivity_ViewBinding(RedPacketTabMvpActivity target, View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tabRedpacket = Utils.findRequiredViewAsType(source, R.id.tab_redpacket, "field 'tabRedpacket'", TabLayout.class);
    target.vpRedpacket = Utils.findRequiredViewAsType(source, R.id.vp_redpacket, "field 'vpRedpacket'", SwitchViewPager.class);
  }

  @Override
  public void unbind() {
    RedPacketTabMvpActivity target = this.target;
    // Checking target first makes a repeated unbind fail loudly instead of quietly setting fields
    // to null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tabRedpacket = null;
    target.vpRedpacket = null;
  }
}
