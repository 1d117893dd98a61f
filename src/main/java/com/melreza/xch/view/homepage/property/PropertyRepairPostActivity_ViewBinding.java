/*
 * Assigns the repair activity's title bar, tab layout and pager fields by id from a root view, and
 * unbind sets them back to null. None of these views get click listeners here, so unbind has only
 * fields to clear.
 */
package com.melreza.xch.view.homepage.property;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;
import com.melreza.xch.widget.other.SwitchViewPager;

import widget.xch.titlebar.MainTitleBar;

public class PropertyRepairPostActivity_ViewBinding implements Unbinder {
  private PropertyRepairPostActivity target;

  public PropertyRepairPostActivity_ViewBinding(PropertyRepairPostActivity target) {
    // Searches the whole window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PropertyRepairPostActivity_ViewBinding(PropertyRepairPostActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tabRepairType = Utils.findRequiredViewAsType(source, R.id.tab_repair_type, "field 'tabRepairType'", TabLayout.class);
    target.vpRepair = Utils.findRequiredViewAsType(source, R.id.vp_repair, "field 'vpRepair'", SwitchViewPager.class);
  }

  @Override
  public void unbind() {
    PropertyRepairPostActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tabRepairType = null;
    target.vpRepair = null;
  }
}
