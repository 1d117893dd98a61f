/*
 * Implements ButterKnife's Unbinder for HotEventsMvpFragment. The constructor finds the
 * RecyclerView and the pull-to-refresh frame under the inflated root passed as source and stores
 * them in the fragment's fields, and unbind sets both back to null.
 */
package com.melreza.xch.mvpImpl.ui.property.hotevents.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HotEventsMvpFragment_ViewBinding implements Unbinder {
  private HotEventsMvpFragment target;

  public HotEventsMvpFragment_ViewBinding(HotEventsMvpFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks the id or holds another view type.
    target.rcvHotEvents = Utils.findRequiredViewAsType(source, R.id.rcv_hot_events, "field 'rcvHotEvents'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    HotEventsMvpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw rather than run again.
    this.target = null;

    target.rcvHotEvents = null;
    target.ptrFrame = null;
  }
}
