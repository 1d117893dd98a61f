/*
 * Binds PropertyRepairRecordsMvpFragment's pull-to-refresh frame and record list by id, searching
 * the inflated fragment view passed as source, and unbind sets both fields back to null. There is
 * no decor-view constructor, since the caller supplies the fragment's own root view. A second
 * unbind throws, because the first one cleared target.
 */
package com.melreza.xch.mvpImpl.ui.property.repair;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PropertyRepairRecordsMvpFragment_ViewBinding implements Unbinder {
  private PropertyRepairRecordsMvpFragment target;

  public PropertyRepairRecordsMvpFragment_ViewBinding(PropertyRepairRecordsMvpFragment target,
      View source) {
    this.target = target;

    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.rcvRecords = Utils.findRequiredViewAsType(source, R.id.rcv_records, "field 'rcvRecords'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PropertyRepairRecordsMvpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrame = null;
    target.rcvRecords = null;
  }
}
