/*
 * Fills three fields of a RepairRecordActivity (title bar, tab strip and pager) by looking up
 * their ids in a view hierarchy, and clears them again on unbind. The one-argument constructor
 * searches the activity window's decor view, so the content layout must already be set when it
 * runs.
 */
package com.melreza.xch.view.property.propertyrepair;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class RepairRecordActivity_ViewBinding implements Unbinder {
  private RepairRecordActivity target;

  public RepairRecordActivity_ViewBinding(RepairRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepairRecordActivity_ViewBinding(RepairRecordActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if an id is missing or the view has a different type, so
    // a layout without any of these views fails here.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tabRepairRecords = Utils.findRequiredViewAsType(source, R.id.tab_repair_record, "field 'tabRepairRecords'", TabLayout.class);
    target.svpRepairRecords = Utils.findRequiredViewAsType(source, R.id.svp_repair_records, "field 'svpRepairRecords'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RepairRecordActivity target = this.target;
    // The first unbind nulls target, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tabRepairRecords = null;
    target.svpRepairRecords = null;
  }
}
