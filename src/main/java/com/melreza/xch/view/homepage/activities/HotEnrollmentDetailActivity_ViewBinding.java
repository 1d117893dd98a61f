/*
 * Binds the views of an enrollment detail screen to fields of HotEnrollmentDetailActivity and
 * sends pay-button clicks to its onViewClicked method. The two-argument constructor looks up every
 * view by id under a root view and stores it in the activity's fields. It also keeps the pay
 * button so that unbind can later detach its listener. Construct it once after the layout is set,
 * then call unbind once; the constructor fills the same fields that unbind clears.
 */
package com.melreza.xch.view.homepage.activities;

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

public class HotEnrollmentDetailActivity_ViewBinding implements Unbinder {
  private HotEnrollmentDetailActivity target;

  /**
   * Holds the pay button so unbind can remove the click listener that points back at the activity.
   */
  private View view2131296369;

  public HotEnrollmentDetailActivity_ViewBinding(HotEnrollmentDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public HotEnrollmentDetailActivity_ViewBinding(final HotEnrollmentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing from the
    // layout or the view has another type, so a layout change shows up when the screen opens, not
    // later as a null field.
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
    // The pay button is looked up once as a plain View because it serves two roles: castView types
    // it for the field, and the same view then gets the click listener.
    view = Utils.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onViewClicked'");
    target.btnToPay = Utils.castView(view, R.id.btn_to_pay, "field 'btnToPay'", Button.class);
    view2131296369 = view;
    // A debouncing listener drops extra taps in quick succession, so a burst of taps runs
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rlBarBottom = Utils.findRequiredViewAsType(source, R.id.rl_bar_bottom, "field 'rlBarBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HotEnrollmentDetailActivity target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are nulled, so any later unbind call fails at the check
    // above.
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

    // Removing the listener breaks the button's reference to the activity, and nulling the field
    // lets the button itself be released.
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
  }
}
