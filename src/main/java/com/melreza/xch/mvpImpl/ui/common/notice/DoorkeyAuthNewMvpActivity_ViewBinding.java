/*
 * Looks up each view the activity needs by id under a root view, stores them in the activity's
 * fields, and routes taps on the auth and reject buttons to the activity's single onViewClicked
 * method. The one-argument constructor uses the window's decor view as the root, so the activity's
 * content must already be set when it runs. unbind reverses everything: it nulls the activity's
 * fields, removes both click listeners and forgets the activity, so it can succeed only once.
 */
package com.melreza.xch.mvpImpl.ui.common.notice;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class DoorkeyAuthNewMvpActivity_ViewBinding implements Unbinder {
  private DoorkeyAuthNewMvpActivity target;

  /**
   * Held separately from target.btnAuth so unbind can still reach the view to remove its listener
   * after the activity's fields are nulled.
   */
  private View btnAuthView;

  private View btnRejectView;

  public DoorkeyAuthNewMvpActivity_ViewBinding(DoorkeyAuthNewMvpActivity target) {
    // The decor view is the window's top view, so every view in the activity's layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  public DoorkeyAuthNewMvpActivity_ViewBinding(final DoorkeyAuthNewMvpActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvAuthHouseAddress = Utils.findRequiredViewAsType(source, R.id.tv_auth_house_address, "field 'tvAuthHouseAddress'", TextView.class);
    target.tvApplyUser = Utils.findRequiredViewAsType(source, R.id.tv_apply_user, "field 'tvApplyUser'", TextView.class);
    target.tvApplyPhone = Utils.findRequiredViewAsType(source, R.id.tv_apply_phone, "field 'tvApplyPhone'", TextView.class);
    // Kept as a plain View because only its presence is needed, not a subclass type.
    target.rlApplyPhone = Utils.findRequiredView(source, R.id.rl_apply_phone, "field 'rlApplyPhone'");
    target.tvUserRelationship = Utils.findRequiredViewAsType(source, R.id.tv_user_relationship, "field 'tvUserRelationship'", TextView.class);
    target.tvAuthLimit = Utils.findRequiredViewAsType(source, R.id.tv_auth_limit, "field 'tvAuthLimit'", TextView.class);
    // The description string appears only in the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_auth, "field 'btnAuth' and method 'onViewClicked'");
    target.btnAuth = Utils.castView(view, R.id.btn_auth, "field 'btnAuth'", Button.class);
    btnAuthView = view;
    // The debouncing listener drops rapid repeat taps, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both buttons call the same handler, which has to tell them apart by the clicked view's
        // id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "field 'btnReject' and method 'onViewClicked'");
    target.btnReject = Utils.castView(view, R.id.btn_reject, "field 'btnReject'", Button.class);
    btnRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBottomOperation = Utils.findRequiredViewAsType(source, R.id.ll_bottom_operation, "field 'llBottomOperation'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DoorkeyAuthNewMvpActivity target = this.target;
    // A second unbind call lands here and throws instead of failing on the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the guard above.
    this.target = null;

    target.tbTitlebar = null;
    target.rlNotice = null;
    target.tvApplyTime = null;
    target.tvAuthHouseAddress = null;
    target.tvApplyUser = null;
    target.tvApplyPhone = null;
    target.rlApplyPhone = null;
    target.tvUserRelationship = null;
    target.tvAuthLimit = null;
    target.btnAuth = null;
    target.btnReject = null;
    target.llBottomOperation = null;
    target.tvStatus = null;
    target.llBottom = null;

    // Removing the listeners drops the anonymous classes, which hold the final target reference.
    btnAuthView.setOnClickListener(null);
    btnAuthView = null;
    btnRejectView.setOnClickListener(null);
    btnRejectView = null;
  }
}
