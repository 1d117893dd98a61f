/*
 * Binds the title bar, the activity list and the pull-to-refresh frame of IndexActivitiesActivity
 * by id under a root view. A lookup fails with an exception naming the field if a view is missing
 * or has the wrong type. unbind nulls those fields and may be called only once.
 */
package com.melreza.xch.view.homepage.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import widget.xch.titlebar.MainTitleBar;

public class IndexActivitiesActivity_ViewBinding implements Unbinder {
  private IndexActivitiesActivity target;

  public IndexActivitiesActivity_ViewBinding(IndexActivitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IndexActivitiesActivity_ViewBinding(IndexActivitiesActivity target, View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.rcvIndexActivities = Utils.findRequiredViewAsType(source, R.id.rcv_index_activities, "field 'rcvIndexActivities'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    IndexActivitiesActivity target = this.target;
    // The second call fails because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.rcvIndexActivities = null;
    target.ptrFrame = null;
  }
}
