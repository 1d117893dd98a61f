/*
 * Connects an activity to its layout: the constructor looks up required views by resource id under
 * a root view, stores them in the activity's fields, and routes five buttons to the activity's
 * single onViewClicked handler. Button views are also kept here so that unbind can detach their
 * listeners. unbind then clears every field it set and removes the listeners. The binding is
 * one-shot: after unbind, target is null and a second unbind throws.
 */
package com.melreza.xch.view.homepage.hs2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class HouseServiceOrderDetail2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here as its marker that
   * bindings were already cleared.
   */
  private HouseServiceOrderDetail2Activity target;

  /**
   * This and the next four fields each hold one clickable button, kept only so unbind can detach
   * its listener; they are never read elsewhere.
   */
  private View view7f09008d;

  private View view7f0900bd;

  private View view7f09008e;

  private View view7f09007f;

  private View view7f090092;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the required lookups below fail.
   */
  public HouseServiceOrderDetail2Activity_ViewBinding(HouseServiceOrderDetail2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseServiceOrderDetail2Activity_ViewBinding(final HouseServiceOrderDetail2Activity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another type throws, and the quoted
    // string names the field in the error. Removing any of these views from the layout therefore
    // fails the whole binding, not just one field.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rl_notification, "field 'rlNotification'", RelativeLayout.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderNotification = Utils.findRequiredViewAsType(source, R.id.tv_order_notification, "field 'tvOrderNotification'", TextView.class);
    target.rcvTimeline = Utils.findRequiredViewAsType(source, R.id.rcv_timeline, "field 'rcvTimeline'", RecyclerView.class);
    target.llWorkerInfo = Utils.findRequiredViewAsType(source, R.id.ll_worker_info, "field 'llWorkerInfo'", LinearLayout.class);
    target.tvWorkerName = Utils.findRequiredViewAsType(source, R.id.tv_worker_name, "field 'tvWorkerName'", TextView.class);
    target.tvWorkerPhone = Utils.findRequiredViewAsType(source, R.id.tv_worker_phone, "field 'tvWorkerPhone'", TextView.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'tvPaymentType'", TextView.class);
    target.tvPrepayAmount = Utils.findRequiredViewAsType(source, R.id.tv_prepay_amount, "field 'tvPrepayAmount'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.llOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    target.tvRefundNo = Utils.findRequiredViewAsType(source, R.id.tv_refund_no, "field 'tvRefundNo'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    target.llRefundInfo = Utils.findRequiredViewAsType(source, R.id.ll_refund_info, "field 'llRefundInfo'", LinearLayout.class);
    target.tvPreorderTime = Utils.findRequiredViewAsType(source, R.id.tv_preorder_time, "field 'tvPreorderTime'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llOrderDetail = Utils.findRequiredViewAsType(source, R.id.ll_order_detail, "field 'llOrderDetail'", LinearLayout.class);
    target.rcvImgs = Utils.findRequiredViewAsType(source, R.id.rcv_imgs, "field 'rcvImgs'", RecyclerView.class);
    target.llStatus1 = Utils.findRequiredViewAsType(source, R.id.ll_status_1, "field 'llStatus1'", LinearLayout.class);
    target.llStatus2 = Utils.findRequiredViewAsType(source, R.id.ll_status_2, "field 'llStatus2'", LinearLayout.class);
    target.llStatus3 = Utils.findRequiredViewAsType(source, R.id.ll_status_3, "field 'llStatus3'", LinearLayout.class);
    target.llStatus4 = Utils.findRequiredViewAsType(source, R.id.ll_status_4, "field 'llStatus4'", LinearLayout.class);
    target.llStatus5 = Utils.findRequiredViewAsType(source, R.id.ll_status_5, "field 'llStatus5'", LinearLayout.class);
    target.llBottomOperation = Utils.findRequiredViewAsType(source, R.id.ll_bottom_operation, "field 'llBottomOperation'", LinearLayout.class);
    target.tvBottomNotice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_notice, "field 'tvBottomNotice'", TextView.class);
    // The local view is reused for each button in turn; its value is copied into the matching
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.btn_cancel_preorder, "method 'onViewClicked'");
    view7f09008d = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its reset runs on the main
    // thread. A quick double tap, even across two of these buttons, reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five buttons call the same handler with the clicked view, so the activity has to
        // tell the buttons apart from that view, for example by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_preorder, "method 'onViewClicked'");
    view7f0900bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_preorder_2, "method 'onViewClicked'");
    view7f09008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_accomplish_comfirm, "method 'onViewClicked'");
    view7f09007f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment, "method 'onViewClicked'");
    view7f090092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor. It must run at most once per binding and is typically called when
   * the activity is destroyed.
   */
  @Override
  public void unbind() {
    // Copies target before clearing the field, so the rest of the method still reaches the
    // activity while any later call sees null.
    HouseServiceOrderDetail2Activity target = this.target;
    // A second call fails here rather than silently acting on a null activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views; activity code that runs
    // after unbind will find them null and must check before use.
    target.tbTitlebar = null;
    target.rlNotification = null;
    target.tvOrderStatus = null;
    target.tvOrderNotification = null;
    target.rcvTimeline = null;
    target.llWorkerInfo = null;
    target.tvWorkerName = null;
    target.tvWorkerPhone = null;
    target.tvServiceName = null;
    target.tvPaymentType = null;
    target.tvPrepayAmount = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.llOrderInfo = null;
    target.tvRefundNo = null;
    target.tvRefundTime = null;
    target.tvRefundAmount = null;
    target.llRefundInfo = null;
    target.tvPreorderTime = null;
    target.tvContact = null;
    target.tvContactPhone = null;
    target.tvAddress = null;
    target.tvDesc = null;
    target.llOrderDetail = null;
    target.rcvImgs = null;
    target.llStatus1 = null;
    target.llStatus2 = null;
    target.llStatus3 = null;
    target.llStatus4 = null;
    target.llStatus5 = null;
    target.llBottomOperation = null;
    target.tvBottomNotice = null;

    // Each listener captures target, so it is removed before the view reference is dropped;
    // otherwise the button would keep the listener and, through it, the activity.
    view7f09008d.setOnClickListener(null);
    view7f09008d = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
    view7f09008e.setOnClickListener(null);
    view7f09008e = null;
    view7f09007f.setOnClickListener(null);
    view7f09007f = null;
    view7f090092.setOnClickListener(null);
    view7f090092 = null;
  }
}
