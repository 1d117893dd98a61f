/*
 * Binds three views from MessageCategoryActivity's layout into its title bar, tab and pager
 * fields, and clears them again in unbind. The one-argument constructor searches the window's
 * decor view. Each lookup throws if the id is missing or if the view is of another class.
 */
package com.melreza.xch.view.homepage.notice;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;
import com.melreza.xch.widget.other.SwitchViewPager;

import widget.xch.titlebar.MainTitleBar;

public class MessageCategoryActivity_ViewBinding implements Unbinder {
  private MessageCategoryActivity target;

  public MessageCategoryActivity_ViewBinding(MessageCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageCategoryActivity_ViewBinding(MessageCategoryActivity target, View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tabMsgCategory = Utils.findRequiredViewAsType(source, R.id.tab_msg_category, "field 'tabMsgCategory'", TabLayout.class);
    target.vpMessage = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'vpMessage'", SwitchViewPager.class);
  }

  @Override
  public void unbind() {
    MessageCategoryActivity target = this.target;
    // A second call to unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tabMsgCategory = null;
    target.vpMessage = null;
  }
}
