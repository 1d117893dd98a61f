/*
 * Looks up the required tv_title view in the inflated layout and assigns it to the fragment's
 * tvTitle. unbind clears that field, and because it nulls target first, a second unbind throws
 * IllegalStateException.
 */
package com.melreza.xch.view.house;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class MyHouseFragment_ViewBinding implements Unbinder {
  private MyHouseFragment target;

  public MyHouseFragment_ViewBinding(MyHouseFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MyHouseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
