/*
 * Connects MyHotEventInfoMvpActivity's annotated fields to the views in its layout and wires the
 * pay button's click to onViewClicked. The constructor looks up every view by id under a root view
 * and fails if one is missing or has the wrong type. It also keeps the pay button so its listener
 * can be removed later. unbind reverses this once, clearing the activity's view fields and the
 * listener so the views no longer point back to the activity.
 */
package com.melreza.xch.mvpImpl.ui.property.hotevents;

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

import widget.xch.titlebar.MainTitleBar;

public class MyHotEventInfoMvpActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null in unbind, which is how a second unbind is detected.
   */
  private MyHotEventInfoMvpActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View btnToPayView;

  public MyHotEventInfoMvpActivity_ViewBinding(MyHotEventInfoMvpActivity target) {
    // The window's decor view serves as the search root, so the content view must already be set,
    // as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MyHotEventInfoMvpActivity_ViewBinding(final MyHotEventInfoMvpActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has another type, and the quoted field
    // name goes into the error message.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvHotEventTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_event_title, "field 'tvHotEventTitle'", TextView.class);
    target.tvHotEventMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_hot_event_member_count, "field 'tvHotEventMemberCount'", TextView.class);
    target.tvHotEventTime = Utils.findRequiredViewAsType(source, R.id.tv_hot_event_time, "field 'tvHotEventTime'", TextView.class);
    target.tvHotEventEnrolledTime = Utils.findRequiredViewAsType(source, R.id.tv_hot_event_enrolled_time, "field 'tvHotEventEnrolledTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAdultCount = Utils.findRequiredViewAsType(source, R.id.tv_adult_count, "field 'tvAdultCount'", TextView.class);
    target.rlChild = Utils.findRequiredViewAsType(source, R.id.rl_child, "field 'rlChild'", RelativeLayout.class);
    target.tvChildCount = Utils.findRequiredViewAsType(source, R.id.tv_child_count, "field 'tvChildCount'", TextView.class);
    target.tvOrderCost = Utils.findRequiredViewAsType(source, R.id.tv_order_cost, "field 'tvOrderCost'", TextView.class);
    target.llOrderCost = Utils.findRequiredViewAsType(source, R.id.ll_order_cost, "field 'llOrderCost'", LinearLayout.class);
    target.llQrcode = Utils.findRequiredViewAsType(source, R.id.ll_qrcode, "field 'llQrcode'", LinearLayout.class);
    target.llPayment = Utils.findRequiredViewAsType(source, R.id.ll_payment, "field 'llPayment'", LinearLayout.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    // The button is found once and used for both the field and the click listener, so the
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onViewClicked'");
    target.btnToPay = Utils.castView(view, R.id.btn_to_pay, "field 'btnToPay'", Button.class);
    btnToPayView = view;
    // DebouncingOnClickListener drops repeat clicks until its posted reset runs, adding to the
    // activity's own 500 ms guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rlBarBottom = Utils.findRequiredViewAsType(source, R.id.rl_bar_bottom, "field 'rlBarBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyHotEventInfoMvpActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.ivImage = null;
    target.tvHotEventTitle = null;
    target.tvHotEventMemberCount = null;
    target.tvHotEventTime = null;
    target.tvHotEventEnrolledTime = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAdultCount = null;
    target.rlChild = null;
    target.tvChildCount = null;
    target.tvOrderCost = null;
    target.llOrderCost = null;
    target.llQrcode = null;
    target.llPayment = null;
    target.ivQrcode = null;
    target.ivStatus = null;
    target.btnToPay = null;
    target.tvStatus = null;
    target.rlBarBottom = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    btnToPayView.setOnClickListener(null);
    btnToPayView = null;
  }
}
