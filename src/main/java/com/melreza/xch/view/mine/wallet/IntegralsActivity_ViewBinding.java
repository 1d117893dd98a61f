/*
 * Connects IntegralsActivity's three annotated view fields to the views with the matching ids and
 * clears them again on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails when an id is missing or its view has another type, naming the
 * field in the message.
 */
package com.melreza.xch.view.mine.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import widget.xch.titlebar.MainTitleBar;

public class IntegralsActivity_ViewBinding implements Unbinder {
  private IntegralsActivity target;

  public IntegralsActivity_ViewBinding(IntegralsActivity target) {
    // Searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralsActivity_ViewBinding(IntegralsActivity target, View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.rcvIntegrals = Utils.findRequiredViewAsType(source, R.id.rcv_integrals, "field 'rcvIntegrals'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    IntegralsActivity target = this.target;
    // Unbinding works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.rcvIntegrals = null;
    target.ptrFrame = null;
  }
}
