/*
 * Assigns UserActivitiesActivity's title bar, pull-to-refresh frame and RecyclerView fields from
 * the views with matching ids, and sets them back to null on unbind. The one-argument constructor
 * searches the window's decor view, so the layout must already be set, as onCreate does before
 * binding. A missing or mistyped view throws an exception naming the field, and a second unbind
 * throws IllegalStateException.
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

import widget.xch.titlebar.MainTitleBar;

public class UserActivitiesActivity_ViewBinding implements Unbinder {
  private UserActivitiesActivity target;

  @UiThread
  public UserActivitiesActivity_ViewBinding(UserActivitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivitiesActivity_ViewBinding(UserActivitiesActivity target, View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.rcvMyActivities = Utils.findRequiredViewAsType(source, R.id.rcv_my_events, "field 'rcvMyActivities'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivitiesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first lets the check above catch a repeated unbind.
    this.target = null;

    target.tbTitlebar = null;
    target.ptrFrame = null;
    target.rcvMyActivities = null;
  }
}
