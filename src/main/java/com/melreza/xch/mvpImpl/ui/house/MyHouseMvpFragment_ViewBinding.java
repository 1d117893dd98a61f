/*
 * Binds MyHouseMvpFragment's tvTitle to the tv_title TextView in the given view and clears it
 * again on unbind. Dropping the target reference makes a second unbind throw
 * IllegalStateException.
 */
package com.melreza.xch.mvpImpl.ui.house;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class MyHouseMvpFragment_ViewBinding implements Unbinder {
  private MyHouseMvpFragment target;

  public MyHouseMvpFragment_ViewBinding(MyHouseMvpFragment target, View source) {
    this.target = target;

    // Throws if tv_title is missing or is not a TextView, and the message names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MyHouseMvpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
