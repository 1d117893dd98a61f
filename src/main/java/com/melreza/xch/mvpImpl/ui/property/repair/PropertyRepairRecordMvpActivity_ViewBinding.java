/*
 * Connects PropertyRepairRecordMvpActivity to its layout: the constructor finds the title bar, tab
 * strip and pager by id and stores them in the activity's package-visible fields. The one-argument
 * constructor searches the window's decor view, which holds the whole content layout.
 * findRequiredViewAsType throws, naming the field, when a view is missing or has another type.
 */
package com.melreza.xch.mvpImpl.ui.property.repair;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;
import com.melreza.xch.widget.other.SwitchViewPager;

import widget.xch.titlebar.MainTitleBar;

public class PropertyRepairRecordMvpActivity_ViewBinding implements Unbinder {
  private PropertyRepairRecordMvpActivity target;

  public PropertyRepairRecordMvpActivity_ViewBinding(PropertyRepairRecordMvpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PropertyRepairRecordMvpActivity_ViewBinding(PropertyRepairRecordMvpActivity target,
      View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tabRepairRecords = Utils.findRequiredViewAsType(source, R.id.tab_repair_record, "field 'tabRepairRecords'", TabLayout.class);
    target.svpRepairRecords = Utils.findRequiredViewAsType(source, R.id.svp_repair_records, "field 'svpRepairRecords'", SwitchViewPager.class);
  }

  @Override
  public void unbind() {
    PropertyRepairRecordMvpActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tabRepairRecords = null;
    target.svpRepairRecords = null;
  }
}
