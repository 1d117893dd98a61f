/*
 * Binds the title bar and phone input of HousePhoneActivity to its fields, and sets them back to
 * null on unbind.
 */
package com.melreza.xch.view.house.tab.tabkeys;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class HousePhoneActivity_ViewBinding implements Unbinder {
  private HousePhoneActivity target;

  /**
   * Searches the window's decor view. ButterKnife.bind(this) in the activity's onCreate uses this
   * constructor, after setContentView has filled that view.
   */
  public HousePhoneActivity_ViewBinding(HousePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HousePhoneActivity_ViewBinding(HousePhoneActivity target, View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.homephoneEdit = Utils.findRequiredViewAsType(source, R.id.homephoneEdit, "field 'homephoneEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    HousePhoneActivity target = this.target;
    // A second unbind throws; the activity calls it once, from onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.homephoneEdit = null;
  }
}
