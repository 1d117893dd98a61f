/*
 * Assigns the payment detail activity's views to its fields by id, hooks the pay button's clicks
 * to onViewClicked, and reverses both in unbind. The constructor finds each required view under
 * one root, checks its type, and keeps the pay button's view separately so its listener can be
 * removed; unbind then nulls every field and may be called only once.
 */
package com.melreza.xch.view.homepage.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class HotEnrollDetailPayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already cleared.
   */
  private HotEnrollDetailPayActivity target;

  /**
   * Extra reference so unbind can detach the pay listener after the activity's btnToPay field has
   * been nulled.
   */
  private View btnToPayView;

  @UiThread
  public HotEnrollDetailPayActivity_ViewBinding(HotEnrollDetailPayActivity target) {
    // Without an explicit root, lookups start at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotEnrollDetailPayActivity_ViewBinding(final HotEnrollDetailPayActivity target,
      View source) {
    this.target = target;

    View view;
    // Every id here is required; a missing view or one of another type makes ButterKnife throw,
    // naming the field from the quoted text.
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
    // Looked up once as a View so the same object serves both the cast Button field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onViewClicked'");
    target.btnToPay = Utils.castView(view, R.id.btn_to_pay, "field 'btnToPay'", Button.class);
    btnToPayView = view;
    // Repeated taps are debounced here before the activity's own 500 ms disable runs in
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Captures the final target parameter, not the binder's field, so the click still reaches
        // the activity even after this.target is cleared.
        target.onViewClicked();
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rlBarBottom = Utils.findRequiredViewAsType(source, R.id.rl_bar_bottom, "field 'rlBarBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotEnrollDetailPayActivity target = this.target;
    // Calling unbind twice throws rather than running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled so the binder no longer references the activity.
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

    // Detaching the listener releases the anonymous listener that holds the activity.
    btnToPayView.setOnClickListener(null);
    btnToPayView = null;
  }
}
