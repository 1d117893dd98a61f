/*
 * Binds HouseKeysNewMvpFragment's views from a supplied root: the pull-to-refresh frame, the key
 * list and the apply-key button. Clicks on the button are debounced and forwarded to the
 * fragment's onViewClicked. unbind clears these fields and the listener, and throws if it is
 * called again.
 */
package com.melreza.xch.mvpImpl.ui.house.keys;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HouseKeysNewMvpFragment_ViewBinding implements Unbinder {
  private HouseKeysNewMvpFragment target;

  private View view7f090083;

  /**
   * Only this two-argument constructor exists, so the caller must pass the fragment's inflated
   * root view to search.
   */
  @UiThread
  public HouseKeysNewMvpFragment_ViewBinding(final HouseKeysNewMvpFragment target, View source) {
    this.target = target;

    View view;
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.rcvKeys = Utils.findRequiredViewAsType(source, R.id.rcv_keys, "field 'rcvKeys'", RecyclerView.class);
    // This view serves both as a field and as a click target, so it is fetched once and then cast;
    // castView throws if the view is not a FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.btn_apply_key, "field 'btnApplyKey' and method 'onViewClicked'");
    target.btnApplyKey = Utils.castView(view, R.id.btn_apply_key, "field 'btnApplyKey'", FloatingActionButton.class);
    // Kept so unbind can remove the click listener.
    view7f090083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HouseKeysNewMvpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrame = null;
    target.rcvKeys = null;
    target.btnApplyKey = null;

    view7f090083.setOnClickListener(null);
    view7f090083 = null;
  }
}
