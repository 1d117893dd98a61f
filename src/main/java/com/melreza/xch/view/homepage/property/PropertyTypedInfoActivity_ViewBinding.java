/*
 * Connects the three view fields of PropertyTypedInfoActivity to their views by id and later
 * clears them again. Unbind works only once and is refused after that.
 */
package com.melreza.xch.view.homepage.property;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import widget.xch.titlebar.MainTitleBar;

public class PropertyTypedInfoActivity_ViewBinding implements Unbinder {
  private PropertyTypedInfoActivity target;

  public PropertyTypedInfoActivity_ViewBinding(PropertyTypedInfoActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PropertyTypedInfoActivity_ViewBinding(PropertyTypedInfoActivity target, View source) {
    this.target = target;

    // The required lookup throws if the id is missing or the view has another type, and the quoted
    // field name appears in that error.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.rcvInfos = Utils.findRequiredViewAsType(source, R.id.rcv_infos, "field 'rcvInfos'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    PropertyTypedInfoActivity target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.rcvInfos = null;
    target.ptrFrame = null;
  }
}
