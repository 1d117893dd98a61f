/*
 * Assigns a RedCouponActivity's title bar and coupon RecyclerView from required views and clears
 * both fields on unbind.
 */
package com.melreza.xch.view.house.tab.redpacket;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class RedCouponActivity_ViewBinding implements Unbinder {
  private RedCouponActivity target;

  /**
   * The single-argument form searches the activity window's decor view, so the content view must
   * already be set when this runs.
   */
  public RedCouponActivity_ViewBinding(RedCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RedCouponActivity_ViewBinding(RedCouponActivity target, View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.rcvRedCoupon = Utils.findRequiredViewAsType(source, R.id.rcv_red_coupon, "field 'rcvRedCoupon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RedCouponActivity target = this.target;
    // target is nulled before the fields are cleared, so calling unbind twice throws instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.rcvRedCoupon = null;
  }
}
