/*
 * Assigns MyActivitiesFragment's ptrFrame and rcvMyHot fields from the views with matching ids
 * inside the given root view, and sets them back to null on unbind. A view that is missing or of
 * another type throws an exception that names the field, and a second unbind throws
 * IllegalStateException.
 */
package com.melreza.xch.view.homepage.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyActivitiesFragment_ViewBinding implements Unbinder {
  private MyActivitiesFragment target;

  @UiThread
  public MyActivitiesFragment_ViewBinding(MyActivitiesFragment target, View source) {
    this.target = target;

    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.rcvMyHot = Utils.findRequiredViewAsType(source, R.id.rcv_my_events, "field 'rcvMyHot'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActivitiesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above catches a repeated unbind.
    this.target = null;

    target.ptrFrame = null;
    target.rcvMyHot = null;
  }
}
