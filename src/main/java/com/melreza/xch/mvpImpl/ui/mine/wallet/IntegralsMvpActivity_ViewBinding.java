/*
 * Looks up the title bar, list and pull-to-refresh frame of IntegralsMvpActivity's layout, stores
 * them in its fields and clears them on unbind.
 */
package com.melreza.xch.mvpImpl.ui.mine.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import widget.xch.titlebar.MainTitleBar;

public class IntegralsMvpActivity_ViewBinding implements Unbinder {
  private IntegralsMvpActivity target;

  /**
   * Looks the views up under the window's decor view, so setContentView must already have run.
   */
  public IntegralsMvpActivity_ViewBinding(IntegralsMvpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralsMvpActivity_ViewBinding(IntegralsMvpActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.rcvIntegrals = Utils.findRequiredViewAsType(source, R.id.rcv_integrals, "field 'rcvIntegrals'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    IntegralsMvpActivity target = this.target;
    // Because the first unbind sets target to null, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.rcvIntegrals = null;
    target.ptrFrame = null;
  }
}
