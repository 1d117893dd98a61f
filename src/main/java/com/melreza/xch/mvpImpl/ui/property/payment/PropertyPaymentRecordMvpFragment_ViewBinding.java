/*
 * Looks up the RecyclerView and the pull-to-refresh frame by id in the inflated root and assigns
 * them to the fragment's fields, and unbind sets them back to null. findRequiredViewAsType throws
 * if an id is missing or the view has another type.
 */
package com.melreza.xch.mvpImpl.ui.property.payment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PropertyPaymentRecordMvpFragment_ViewBinding implements Unbinder {
  private PropertyPaymentRecordMvpFragment target;

  public PropertyPaymentRecordMvpFragment_ViewBinding(PropertyPaymentRecordMvpFragment target,
      View source) {
    this.target = target;

    target.rcvPaymentRecords = Utils.findRequiredViewAsType(source, R.id.rcv_payment_records, "field 'rcvPaymentRecords'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    PropertyPaymentRecordMvpFragment target = this.target;
    // Allows one unbind per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvPaymentRecords = null;
    target.ptrFrame = null;
  }
}
