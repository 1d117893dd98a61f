/*
 * Connects MallGoodOrderActivity's view fields and its order-button handler to the layout. The
 * constructor finds each required view by id and stores it in the activity, then hooks the order
 * button to onViewClicked through a debouncing listener. unbind may run only once; it clears those
 * fields and removes the listener.
 */
package com.melreza.xch.view.homepage.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class MallGoodOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, after which a second unbind throws.
   */
  private MallGoodOrderActivity target;

  /**
   * The order button, kept so unbind can remove its click listener.
   */
  private View view7f0900bc;

  @UiThread
  public MallGoodOrderActivity_ViewBinding(MallGoodOrderActivity target) {
    // Searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallGoodOrderActivity_ViewBinding(final MallGoodOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvGoodUnit = Utils.findRequiredViewAsType(source, R.id.tv_good_unit, "field 'tvGoodUnit'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // findRequiredView fails, naming the handler method, if the order button is not in the layout.
    view = Utils.findRequiredView(source, R.id.btn_order, "method 'onViewClicked'");
    view7f0900bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MallGoodOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tvGoodName = null;
    target.tvGoodUnit = null;
    target.tvGoodPrice = null;
    target.tvAddress = null;
    target.tvCount = null;
    target.tvTotal = null;

    // Removing the listener drops its reference to the activity.
    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
  }
}
