/*
 * Binds HouseServiceIndexActivity's five view fields by looking up each id in a source view.
 * Lookup fails if a view is missing or has the wrong type, and unbind sets the fields back to
 * null.
 */
package com.melreza.xch.view.homepage.hs;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;
import com.youth.banner.Banner;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import widget.xch.titlebar.MainTitleBar;

public class HouseServiceIndexActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value here marks bindings that are already cleared.
   */
  private HouseServiceIndexActivity target;

  @UiThread
  public HouseServiceIndexActivity_ViewBinding(HouseServiceIndexActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseServiceIndexActivity_ViewBinding(HouseServiceIndexActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without the id or with another view type fails at bind
    // time.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_home_service, "field 'banner'", Banner.class);
    target.rcvServiceMenu = Utils.findRequiredViewAsType(source, R.id.rcv_service_menu, "field 'rcvServiceMenu'", RecyclerView.class);
    target.rcvServicePromotion = Utils.findRequiredViewAsType(source, R.id.rcv_service_promotion, "field 'rcvServicePromotion'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    HouseServiceIndexActivity target = this.target;
    // unbind works only once; a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.banner = null;
    target.rcvServiceMenu = null;
    target.rcvServicePromotion = null;
    target.ptrFrame = null;
  }
}
