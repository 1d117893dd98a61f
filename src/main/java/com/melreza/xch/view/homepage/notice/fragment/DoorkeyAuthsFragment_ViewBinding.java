/*
 * Binds the fragment's list and pull-to-refresh frame from its inflated root view, and clears both
 * in unbind. There is no decor-view constructor, because a fragment's views live under the root it
 * inflates. A missing or mistyped id throws, and so does a second unbind.
 */
package com.melreza.xch.view.homepage.notice.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DoorkeyAuthsFragment_ViewBinding implements Unbinder {
  private DoorkeyAuthsFragment target;

  public DoorkeyAuthsFragment_ViewBinding(DoorkeyAuthsFragment target, View source) {
    this.target = target;

    target.rcvAuths = Utils.findRequiredViewAsType(source, R.id.rcv_auths, "field 'rcvAuths'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    DoorkeyAuthsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvAuths = null;
    target.ptrFrame = null;
  }
}
