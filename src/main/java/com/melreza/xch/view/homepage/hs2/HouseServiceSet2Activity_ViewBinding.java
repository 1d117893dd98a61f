/*
 * Finds the title bar, service list and pull-to-refresh frame of HouseServiceSet2Activity by id
 * and stores them in its fields. A missing or wrongly typed view makes the constructor throw, and
 * unbind nulls the fields again.
 */
package com.melreza.xch.view.homepage.hs2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import widget.xch.titlebar.MainTitleBar;

public class HouseServiceSet2Activity_ViewBinding implements Unbinder {
  private HouseServiceSet2Activity target;

  public HouseServiceSet2Activity_ViewBinding(HouseServiceSet2Activity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public HouseServiceSet2Activity_ViewBinding(HouseServiceSet2Activity target, View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.rcvSetService = Utils.findRequiredViewAsType(source, R.id.rcv_set_service, "field 'rcvSetService'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    HouseServiceSet2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    this.target = null;

    target.tbTitlebar = null;
    target.rcvSetService = null;
    target.ptrFrame = null;
  }
}
