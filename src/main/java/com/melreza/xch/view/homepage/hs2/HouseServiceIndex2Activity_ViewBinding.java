/*
 * Binds the @BindView fields and the @OnClick method of HouseServiceIndex2Activity to views under
 * a root view. Constructing the object performs the binding, and unbind undoes it. Both "more"
 * links forward through debounced listeners to the single onViewClicked, which tells them apart by
 * view id. The two link views are kept in fields so that unbind can remove their listeners.
 */
package com.melreza.xch.view.homepage.hs2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mtjsoft.www.gridpager.ModifyGridPager;

import com.melreza.xch.R;
import com.youth.banner.Banner;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import widget.xch.titlebar.MainTitleBar;

public class HouseServiceIndex2Activity_ViewBinding implements Unbinder {
  private HouseServiceIndex2Activity target;

  private View viewMoreHotPromotion;

  private View viewMoreCommonPromotion;

  public HouseServiceIndex2Activity_ViewBinding(HouseServiceIndex2Activity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public HouseServiceIndex2Activity_ViewBinding(final HouseServiceIndex2Activity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has the wrong type; the description names the field in that
    // error.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_home_service, "field 'banner'", Banner.class);
    target.mgpMenu = Utils.findRequiredViewAsType(source, R.id.mgp_menu, "field 'mgpMenu'", ModifyGridPager.class);
    target.rcvServiceHotPromotion = Utils.findRequiredViewAsType(source, R.id.rcv_service_hot_promotion, "field 'rcvServiceHotPromotion'", RecyclerView.class);
    target.rcvServiceCommonPromotion = Utils.findRequiredViewAsType(source, R.id.rcv_service_common_promotion, "field 'rcvServiceCommonPromotion'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_more_hot_promotion, "method 'onViewClicked'");
    viewMoreHotPromotion = view;
    // The debouncing listener drops rapid repeat clicks. It passes the clicked view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_common_promotion, "method 'onViewClicked'");
    viewMoreCommonPromotion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HouseServiceIndex2Activity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that touches these fields sees null instead of views from a dead
    // layout.
    target.tbTitlebar = null;
    target.banner = null;
    target.mgpMenu = null;
    target.rcvServiceHotPromotion = null;
    target.rcvServiceCommonPromotion = null;
    target.ptrFrame = null;

    viewMoreHotPromotion.setOnClickListener(null);
    viewMoreHotPromotion = null;
    viewMoreCommonPromotion.setOnClickListener(null);
    viewMoreCommonPromotion = null;
  }
}
