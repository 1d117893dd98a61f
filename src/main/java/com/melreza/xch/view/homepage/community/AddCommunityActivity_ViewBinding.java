/*
 * Binds AddCommunityActivity's title bar and title text by view ID, reading from the window's
 * decor view when no source view is given; unbind clears both fields again.
 */
package com.melreza.xch.view.homepage.community;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class AddCommunityActivity_ViewBinding implements Unbinder {
  private AddCommunityActivity target;

  public AddCommunityActivity_ViewBinding(AddCommunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCommunityActivity_ViewBinding(AddCommunityActivity target, View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.dwTitle = Utils.findRequiredViewAsType(source, R.id.dw_title, "field 'dwTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AddCommunityActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.dwTitle = null;
  }
}
