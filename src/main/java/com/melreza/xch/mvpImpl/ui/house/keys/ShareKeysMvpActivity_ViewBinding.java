/*
 * Finds ShareKeysMvpActivity's title bar and address text view by id and assigns them to the
 * activity's fields; unbind nulls them and throws if called again. No click listeners are bound
 * here because the activity attaches its own handler to the address view.
 */
package com.melreza.xch.mvpImpl.ui.house.keys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class ShareKeysMvpActivity_ViewBinding implements Unbinder {
  private ShareKeysMvpActivity target;

  @UiThread
  public ShareKeysMvpActivity_ViewBinding(ShareKeysMvpActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareKeysMvpActivity_ViewBinding(ShareKeysMvpActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field when the id is missing or the view has a different
    // type.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareKeysMvpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tvAddress = null;
  }
}
