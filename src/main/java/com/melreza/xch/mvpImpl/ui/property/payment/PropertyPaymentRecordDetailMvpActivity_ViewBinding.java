/*
 * Finds the record detail screen's title bar by id under a root view, which defaults to the
 * window's decor view, and stores it in tbTitlebar. unbind nulls the field and throws if called a
 * second time.
 */
package com.melreza.xch.mvpImpl.ui.property.payment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class PropertyPaymentRecordDetailMvpActivity_ViewBinding implements Unbinder {
  private PropertyPaymentRecordDetailMvpActivity target;

  public PropertyPaymentRecordDetailMvpActivity_ViewBinding(
      PropertyPaymentRecordDetailMvpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PropertyPaymentRecordDetailMvpActivity_ViewBinding(
      PropertyPaymentRecordDetailMvpActivity target, View source) {
    this.target = target;

    // Throws if tb_titlebar is missing from the layout or is not a MainTitleBar.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
  }

  @Override
  public void unbind() {
    PropertyPaymentRecordDetailMvpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
  }
}
