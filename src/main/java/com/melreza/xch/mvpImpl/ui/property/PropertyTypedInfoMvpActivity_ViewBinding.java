/*
 * Assigns PropertyTypedInfoMvpActivity's title bar, list and refresh frame from its view tree, and
 * clears them again on unbind. Each lookup throws an IllegalStateException naming the field if the
 * id is missing or the view has the wrong type.
 */
package com.melreza.xch.mvpImpl.ui.property;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import widget.xch.titlebar.MainTitleBar;

public class PropertyTypedInfoMvpActivity_ViewBinding implements Unbinder {
  private PropertyTypedInfoMvpActivity target;

  public PropertyTypedInfoMvpActivity_ViewBinding(PropertyTypedInfoMvpActivity target) {
    // The one-argument form searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PropertyTypedInfoMvpActivity_ViewBinding(PropertyTypedInfoMvpActivity target,
      View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.rcvInfos = Utils.findRequiredViewAsType(source, R.id.rcv_infos, "field 'rcvInfos'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    PropertyTypedInfoMvpActivity target = this.target;
    // A second unbind throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.rcvInfos = null;
    target.ptrFrame = null;
  }
}
