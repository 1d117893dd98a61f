/*
 * Connects the activity's annotated fields and click method to its layout. ButterKnife.bind(this)
 * in onCreate creates it with the activity, and it searches the window's decor view for each id.
 * It assigns each view to its field and routes the six clickable views to onViewClicked through
 * debouncing listeners. unbind undoes this by nulling the fields and removing the listeners, and
 * it may run only once.
 */
package com.melreza.xch.view.homepage.hs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class HouseServiceOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private HouseServiceOrderDetailActivity target;

  /**
   * Kept separately so unbind can remove the click listeners even after the activity's fields have
   * been nulled.
   */
  private View btnCancelPreorderView;
  private View btnPayPreorderView;
  private View btnCancelPreorder2View;
  private View btnAccomplishComfirmView;
  private View btnCommentView;
  private View tvBusiServiceView;

  /**
   * Searching from the decor view finds ids anywhere in the content set by setContentView, which
   * must therefore run before binding.
   */
  public HouseServiceOrderDetailActivity_ViewBinding(HouseServiceOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseServiceOrderDetailActivity_ViewBinding(final HouseServiceOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // or the view has another type. A layout change that drops an id breaks onCreate here.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderNotification = Utils.findRequiredViewAsType(source, R.id.tv_order_notification, "field 'tvOrderNotification'", TextView.class);
    target.llWorkerInfo = Utils.findRequiredViewAsType(source, R.id.ll_worker_info, "field 'llWorkerInfo'", LinearLayout.class);
    target.tvWorkerName = Utils.findRequiredViewAsType(source, R.id.tv_worker_name, "field 'tvWorkerName'", TextView.class);
    target.tvWorkerPhone = Utils.findRequiredViewAsType(source, R.id.tv_worker_phone, "field 'tvWorkerPhone'", TextView.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvPrepayAmount = Utils.findRequiredViewAsType(source, R.id.tv_prepay_amount, "field 'tvPrepayAmount'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPreorderTime = Utils.findRequiredViewAsType(source, R.id.tv_preorder_time, "field 'tvPreorderTime'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llOrderDetail = Utils.findRequiredViewAsType(source, R.id.ll_order_detail, "field 'llOrderDetail'", LinearLayout.class);
    target.rcvImgs = Utils.findRequiredViewAsType(source, R.id.rcv_imgs, "field 'rcvImgs'", RecyclerView.class);
    // Views that also get a click listener are found and cast in two steps, because the raw View
    // is kept for the listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel_preorder, "field 'btnCancelPreorder' and method 'onViewClicked'");
    target.btnCancelPreorder = Utils.castView(view, R.id.btn_cancel_preorder, "field 'btnCancelPreorder'", Button.class);
    btnCancelPreorderView = view;
    // The debouncing listener ignores further taps until the main thread re-enables clicks, so a
    // fast double tap calls onViewClicked once and opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_preorder, "field 'btnPayPreorder' and method 'onViewClicked'");
    target.btnPayPreorder = Utils.castView(view, R.id.btn_pay_preorder, "field 'btnPayPreorder'", Button.class);
    btnPayPreorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llStatus1 = Utils.findRequiredViewAsType(source, R.id.ll_status_1, "field 'llStatus1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel_preorder_2, "field 'btnCancelPreorder2' and method 'onViewClicked'");
    target.btnCancelPreorder2 = Utils.castView(view, R.id.btn_cancel_preorder_2, "field 'btnCancelPreorder2'", Button.class);
    btnCancelPreorder2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llStatus2 = Utils.findRequiredViewAsType(source, R.id.ll_status_2, "field 'llStatus2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_accomplish_comfirm, "field 'btnAccomplishComfirm' and method 'onViewClicked'");
    target.btnAccomplishComfirm = Utils.castView(view, R.id.btn_accomplish_comfirm, "field 'btnAccomplishComfirm'", Button.class);
    btnAccomplishComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llStatus3 = Utils.findRequiredViewAsType(source, R.id.ll_status_3, "field 'llStatus3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'onViewClicked'");
    target.btnComment = Utils.castView(view, R.id.btn_comment, "field 'btnComment'", Button.class);
    btnCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llStatus4 = Utils.findRequiredViewAsType(source, R.id.ll_status_4, "field 'llStatus4'", LinearLayout.class);
    // A TextView, not a button, is made clickable here and routed to the same handler that dials
    // the help line.
    view = Utils.findRequiredView(source, R.id.tv_busi_service, "field 'tvBusiService' and method 'onViewClicked'");
    target.tvBusiService = Utils.castView(view, R.id.tv_busi_service, "field 'tvBusiService'", TextView.class);
    tvBusiServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomOperation = Utils.findRequiredViewAsType(source, R.id.ll_bottom_operation, "field 'llBottomOperation'", LinearLayout.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    HouseServiceOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null. The activity's callbacks rely on their
    // destroyed checks rather than touching these fields.
    target.tbTitlebar = null;
    target.tvOrderStatus = null;
    target.tvOrderNotification = null;
    target.llWorkerInfo = null;
    target.tvWorkerName = null;
    target.tvWorkerPhone = null;
    target.tvServiceName = null;
    target.tvLevel = null;
    target.tvPrepayAmount = null;
    target.tvOrderTime = null;
    target.tvPreorderTime = null;
    target.tvContact = null;
    target.tvContactPhone = null;
    target.tvAddress = null;
    target.tvDesc = null;
    target.llOrderDetail = null;
    target.rcvImgs = null;
    target.btnCancelPreorder = null;
    target.btnPayPreorder = null;
    target.llStatus1 = null;
    target.btnCancelPreorder2 = null;
    target.llStatus2 = null;
    target.btnAccomplishComfirm = null;
    target.llStatus3 = null;
    target.btnComment = null;
    target.llStatus4 = null;
    target.tvBusiService = null;
    target.llBottomOperation = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the activity, so
    // the views no longer keep it reachable.
    btnCancelPreorderView.setOnClickListener(null);
    btnCancelPreorderView = null;
    btnPayPreorderView.setOnClickListener(null);
    btnPayPreorderView = null;
    btnCancelPreorder2View.setOnClickListener(null);
    btnCancelPreorder2View = null;
    btnAccomplishComfirmView.setOnClickListener(null);
    btnAccomplishComfirmView = null;
    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
    tvBusiServiceView.setOnClickListener(null);
    tvBusiServiceView = null;
  }
}
