/*
 * Sets the fragment's rcvRecords to the RecyclerView with id rcv_records in the given view,
 * failing if the view is missing or has another type, and nulls it on unbind, which throws if
 * called twice.
 */
package com.melreza.xch.view.property.propertyrepair.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class RepairRecordFragment_ViewBinding implements Unbinder {
  private RepairRecordFragment target;

  public RepairRecordFragment_ViewBinding(RepairRecordFragment target, View source) {
    this.target = target;

    target.rcvRecords = Utils.findRequiredViewAsType(source, R.id.rcv_records, "field 'rcvRecords'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RepairRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvRecords = null;
  }
}
