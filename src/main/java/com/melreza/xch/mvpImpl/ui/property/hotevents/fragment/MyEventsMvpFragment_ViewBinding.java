/*
 * Connects the fragment's two @BindView fields to their views and clears them again. The
 * constructor finds ptr_frame and rcv_my_events in the root view and fails if either is missing or
 * has the wrong type.
 */
package com.melreza.xch.mvpImpl.ui.property.hotevents.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyEventsMvpFragment_ViewBinding implements Unbinder {
  private MyEventsMvpFragment target;

  public MyEventsMvpFragment_ViewBinding(MyEventsMvpFragment target, View source) {
    this.target = target;

    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.rcvMyEvents = Utils.findRequiredViewAsType(source, R.id.rcv_my_events, "field 'rcvMyEvents'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyEventsMvpFragment target = this.target;
    // A second unbind throws here instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrame = null;
    target.rcvMyEvents = null;
  }
}
