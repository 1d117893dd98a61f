/*
 * Binds the activity's title bar, list and pull-to-refresh frame to its fields, and clears them
 * again. The one-argument constructor searches the window's decor view, and each lookup fails if
 * the id is absent or has another type. unbind clears target first, so a second call throws
 * IllegalStateException; the activity calls it from onDestroy.
 */
package com.melreza.xch.mvpImpl.ui.property.hotevents;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import widget.xch.titlebar.MainTitleBar;

public class HomeIndexEventsMvpActivity_ViewBinding implements Unbinder {
  private HomeIndexEventsMvpActivity target;

  @UiThread
  public HomeIndexEventsMvpActivity_ViewBinding(HomeIndexEventsMvpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeIndexEventsMvpActivity_ViewBinding(HomeIndexEventsMvpActivity target, View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.rcvIndexActivities = Utils.findRequiredViewAsType(source, R.id.rcv_index_activities, "field 'rcvIndexActivities'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeIndexEventsMvpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any repeat call hits the check above.
    this.target = null;

    target.tbTitlebar = null;
    target.rcvIndexActivities = null;
    target.ptrFrame = null;
  }
}
