/*
 * Finds the record screen's title bar, tab layout and pager by id under a root view and stores
 * them in the activity's fields. The one-argument constructor uses the window's decor view as that
 * root. unbind nulls all three fields and throws if it is called again.
 */
package com.melreza.xch.mvpImpl.ui.property.payment;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;
import com.melreza.xch.widget.other.SwitchViewPager;

import widget.xch.titlebar.MainTitleBar;

public class PropertyPaymentRecordMvpActivity_ViewBinding implements Unbinder {
  private PropertyPaymentRecordMvpActivity target;

  public PropertyPaymentRecordMvpActivity_ViewBinding(PropertyPaymentRecordMvpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PropertyPaymentRecordMvpActivity_ViewBinding(PropertyPaymentRecordMvpActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is of another type.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tabPaymentStatus = Utils.findRequiredViewAsType(source, R.id.tab_payment_status, "field 'tabPaymentStatus'", TabLayout.class);
    target.vpPaymentStatus = Utils.findRequiredViewAsType(source, R.id.vp_payment_status, "field 'vpPaymentStatus'", SwitchViewPager.class);
  }

  @Override
  public void unbind() {
    PropertyPaymentRecordMvpActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tabPaymentStatus = null;
    target.vpPaymentStatus = null;
  }
}
