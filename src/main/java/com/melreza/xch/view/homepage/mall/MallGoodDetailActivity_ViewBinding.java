/*
 * Connects MallGoodDetailActivity's annotated view fields and click handler to the views in its
 * layout. The constructor finds each required view by id and stores it in the activity. It then
 * gives the minus, plus and order views debouncing click listeners, and each of them forwards to
 * onViewClicked. Those three views are kept so that unbind can remove their listeners. unbind
 * clears the activity's view fields and listeners, and it may run only once.
 */
package com.melreza.xch.view.homepage.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class MallGoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private MallGoodDetailActivity target;

  /**
   * The minus view, kept only so unbind can remove its listener.
   */
  private View view7f09023e;

  /**
   * The plus view, kept only so unbind can remove its listener.
   */
  private View view7f090243;

  /**
   * The order button, kept only so unbind can remove its listener.
   */
  private View view7f0900bc;

  @UiThread
  public MallGoodDetailActivity_ViewBinding(MallGoodDetailActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallGoodDetailActivity_ViewBinding(final MallGoodDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has a different type, and the
    // quoted text names the field in that error.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.ivGoodPic = Utils.findRequiredViewAsType(source, R.id.iv_good_pic, "field 'ivGoodPic'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvGoodUnit = Utils.findRequiredViewAsType(source, R.id.tv_good_unit, "field 'tvGoodUnit'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
    target.tvAddressShow = Utils.findRequiredViewAsType(source, R.id.tv_address_show, "field 'tvAddressShow'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", TextView.class);
    target.tvGoodDetail = Utils.findRequiredViewAsType(source, R.id.tv_good_detail, "field 'tvGoodDetail'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // All three click targets share one handler, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.iv_minus, "method 'onViewClicked'");
    view7f09023e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plus, "method 'onViewClicked'");
    view7f090243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    MallGoodDetailActivity target = this.target;
    // A second call throws instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.ivGoodPic = null;
    target.tvGoodName = null;
    target.tvGoodUnit = null;
    target.tvGoodPrice = null;
    target.tvAddressShow = null;
    target.etAddress = null;
    target.etCount = null;
    target.tvGoodDetail = null;
    target.tvTotal = null;

    // Removing the listeners drops the references the anonymous listener classes hold to the
    // activity.
    view7f09023e.setOnClickListener(null);
    view7f09023e = null;
    view7f090243.setOnClickListener(null);
    view7f090243 = null;
    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
  }
}
