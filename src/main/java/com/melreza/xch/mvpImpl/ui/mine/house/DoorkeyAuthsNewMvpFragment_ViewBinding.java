/*
 * Finds the fragment's list and pull-to-refresh frame under the inflated root and stores them in
 * its fields. unbind clears them again.
 */
package com.melreza.xch.mvpImpl.ui.mine.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DoorkeyAuthsNewMvpFragment_ViewBinding implements Unbinder {
  private DoorkeyAuthsNewMvpFragment target;

  @UiThread
  public DoorkeyAuthsNewMvpFragment_ViewBinding(DoorkeyAuthsNewMvpFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the ID is missing or the view has a different type.
    target.rcvAuths = Utils.findRequiredViewAsType(source, R.id.rcv_auths, "field 'rcvAuths'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorkeyAuthsNewMvpFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvAuths = null;
    target.ptrFrame = null;
  }
}
