/*
 * Connects the enrollment-detail screen's views to the activity's fields and sends the pay
 * button's clicks to the activity's onViewClicked. Each id is looked up in a root view and cast to
 * the field's declared type. The one-argument constructor uses the window's decor view as that
 * root, so the layout must already be set. unbind nulls each field, then removes the listener from
 * the stored pay-button view. A second call to unbind throws IllegalStateException.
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

public class HotEventPaymentMvpActivity_ViewBinding implements Unbinder {
  private HotEventPaymentMvpActivity target;

  /**
   * The pay button is kept here because unbind nulls the target's field before it detaches the
   * listener.
   */
  private View btnToPayView;

  public HotEventPaymentMvpActivity_ViewBinding(HotEventPaymentMvpActivity target) {
    // Uses the decor view as the root, so this must run after setContentView. Otherwise the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public HotEventPaymentMvpActivity_ViewBinding(final HotEventPaymentMvpActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error.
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
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    // The view is found untyped once, because it serves both as the btnToPay field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onViewClicked'");
    target.btnToPay = Utils.castView(view, R.id.btn_to_pay, "field 'btnToPay'", Button.class);
    btnToPayView = view;
    // Repeat taps are ignored here, on top of the activity's own 500 ms disable in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Every id used by setView must exist in the layout, or construction throws here before
    // onCreate goes on.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
      target.rlBarBottom = Utils.findRequiredViewAsType(source, R.id.rl_bar_bottom, "field 'rlBarBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled immediately, so the check on the
    // next line makes a second call fail.
    HotEventPaymentMvpActivity target = this.target;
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
    target.ivQrcode = null;
    target.ivStatus = null;
    target.btnToPay = null;
    target.tvStatus = null;
    target.rlBarBottom = null;

    // Detaching the listener drops the anonymous class's hold on the destroyed activity.
    btnToPayView.setOnClickListener(null);
    btnToPayView = null;
  }
}
