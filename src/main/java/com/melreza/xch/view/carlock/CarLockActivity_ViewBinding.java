/*
 * Wires CarLockActivity to its layout. The constructor finds each annotated view by id under a
 * root view and assigns it to the activity's field with the expected type. The three clickable
 * views get debouncing listeners that all call the activity's single onClick. unbind reverses
 * this: it nulls the fields and detaches the listeners, and it can run only once.
 */
package com.melreza.xch.view.carlock;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;
import com.melreza.xch.view.carlock.swipemenulistview.SwipeMenuListView;

import widget.xch.titlebar.MainTitleBar;

public class CarLockActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees the null and throws.
   */
  private CarLockActivity target;

  /**
   * Kept so unbind can detach the click listeners from the same view objects.
   */
  private View ivMainOperateView;
  private View ivRingView;
  private View ivMainListswitchView;

  public CarLockActivity_ViewBinding(CarLockActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content
    // layout can be reached.
    this(target, target.getWindow().getDecorView());
  }

  public CarLockActivity_ViewBinding(final CarLockActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has another type, with a message naming the
    // field. A layout mismatch therefore fails at bind time, not on first use.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.mainHaslock = Utils.findRequiredViewAsType(source, R.id.main_haslock, "field 'mainHaslock'", RelativeLayout.class);
    target.mainBottomLayout = Utils.findRequiredViewAsType(source, R.id.main_bottomLayout, "field 'mainBottomLayout'", LinearLayout.class);
    target.mainAddlock = Utils.findRequiredViewAsType(source, R.id.main_addlock, "field 'mainAddlock'", Button.class);
    target.mainNoneLock = Utils.findRequiredViewAsType(source, R.id.main_noneLock, "field 'mainNoneLock'", RelativeLayout.class);
    target.mainDrawerlayout = Utils.findRequiredViewAsType(source, R.id.main_drawerlayout, "field 'mainDrawerlayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_main_operate, "field 'ivMainOperate' and method 'onClick'");
    target.ivMainOperate = Utils.castView(view, R.id.iv_main_operate, "field 'ivMainOperate'", ImageView.class);
    ivMainOperateView = view;
    // All three listeners call the same onClick, which switches on the view id. The debouncing
    // base class drops a click that comes while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvMainLockstate = Utils.findRequiredViewAsType(source, R.id.tv_main_lockState, "field 'tvMainLockstate'", TextView.class);
    target.tvMainLockname = Utils.findRequiredViewAsType(source, R.id.tv_main_lockName, "field 'tvMainLockname'", TextView.class);
    target.ivMainConnectimg = Utils.findRequiredViewAsType(source, R.id.iv_main_connectImg, "field 'ivMainConnectimg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_ring, "field 'ivRing' and method 'onClick'");
    target.ivRing = Utils.castView(view, R.id.iv_ring, "field 'ivRing'", ImageView.class);
    ivRingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivMainLockimg = Utils.findRequiredViewAsType(source, R.id.iv_main_lockImg, "field 'ivMainLockimg'", ImageView.class);
    target.ivMainLockbattery = Utils.findRequiredViewAsType(source, R.id.iv_main_lockBattery, "field 'ivMainLockbattery'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_main_listSwitch, "field 'ivMainListswitch' and method 'onClick'");
    target.ivMainListswitch = Utils.castView(view, R.id.iv_main_listSwitch, "field 'ivMainListswitch'", ImageView.class);
    ivMainListswitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.smlvMainLockList = Utils.findRequiredViewAsType(source, R.id.smlv_main_lockList, "field 'smlvMainLockList'", SwipeMenuListView.class);
  }

  @Override
  public void unbind() {
    CarLockActivity target = this.target;
    // The target is cleared before the fields so a repeated call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.mainHaslock = null;
    target.mainBottomLayout = null;
    target.mainAddlock = null;
    target.mainNoneLock = null;
    target.mainDrawerlayout = null;
    target.ivMainOperate = null;
    target.tvMainLockstate = null;
    target.tvMainLockname = null;
    target.ivMainConnectimg = null;
    target.ivRing = null;
    target.ivMainLockimg = null;
    target.ivMainLockbattery = null;
    target.ivMainListswitch = null;
    target.smlvMainLockList = null;

    // Detaching the listeners drops their references to the activity so the views do not keep it
    // alive.
    ivMainOperateView.setOnClickListener(null);
    ivMainOperateView = null;
    ivRingView.setOnClickListener(null);
    ivRingView = null;
    ivMainListswitchView.setOnClickListener(null);
    ivMainListswitchView = null;
  }
}
