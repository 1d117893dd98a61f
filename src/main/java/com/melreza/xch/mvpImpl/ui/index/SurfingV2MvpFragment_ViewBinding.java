/*
 * Connects SurfingV2MvpFragment's annotated view fields and its onBtnClick handler to views found
 * in the inflated layout. unbind later releases them. The fragment keeps the returned Unbinder and
 * calls it in onDestroy.
 */
package com.melreza.xch.mvpImpl.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import widget.xch.titlebar.MainTitleBar;

public class SurfingV2MvpFragment_ViewBinding implements Unbinder {
  private SurfingV2MvpFragment target;

  private View viewTvChooseCommunity;

  private View viewTvMoreInfo;

  @UiThread
  public SurfingV2MvpFragment_ViewBinding(final SurfingV2MvpFragment target, View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_choose_community, "field 'tvChooseCommunity' and method 'onBtnClick'");
    target.tvChooseCommunity = Utils.castView(view, R.id.tv_choose_community, "field 'tvChooseCommunity'", TextView.class);
    viewTvChooseCommunity = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding to
    // onBtnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.rcvMenu = Utils.findRequiredViewAsType(source, R.id.rcv_menu, "field 'rcvMenu'", RecyclerView.class);
    target.rcvCommunityInfomation = Utils.findRequiredViewAsType(source, R.id.rcv_community_infomation, "field 'rcvCommunityInfomation'", RecyclerView.class);
    target.clCommunityInfomation = Utils.findRequiredViewAsType(source, R.id.cl_community_infomation, "field 'clCommunityInfomation'", ConstraintLayout.class);
    // tv_more_info has no field; its view is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_more_info, "method 'onBtnClick'");
    viewTvMoreInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SurfingV2MvpFragment target = this.target;
    // A second unbind fails, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tvChooseCommunity = null;
    target.ptrFrame = null;
    target.rcvMenu = null;
    target.rcvCommunityInfomation = null;
    target.clCommunityInfomation = null;

    // Detaching the listeners stops them from calling back into the fragment after unbinding.
    viewTvChooseCommunity.setOnClickListener(null);
    viewTvChooseCommunity = null;
    viewTvMoreInfo.setOnClickListener(null);
    viewTvMoreInfo = null;
  }
}
