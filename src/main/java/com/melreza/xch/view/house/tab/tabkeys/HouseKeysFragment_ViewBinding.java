/*
 * Finds the pull-to-refresh frame and the key list in the fragment's inflated layout and assigns
 * them to its fields, then sets those fields back to null on unbind.
 */
package com.melreza.xch.view.house.tab.tabkeys;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HouseKeysFragment_ViewBinding implements Unbinder {
  private HouseKeysFragment target;

  public HouseKeysFragment_ViewBinding(HouseKeysFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.rcvKeys = Utils.findRequiredViewAsType(source, R.id.rcv_keys, "field 'rcvKeys'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HouseKeysFragment target = this.target;
    // A second unbind throws, so the binding can be cleared only once; the fragment clears it in
    // onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrame = null;
    target.rcvKeys = null;
  }
}
