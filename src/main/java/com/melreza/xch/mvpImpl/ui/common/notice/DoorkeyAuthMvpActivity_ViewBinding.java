/*
 * Connects DoorkeyAuthMvpActivity's annotated fields to the views with matching ids, and sends
 * clicks on the auth and reject buttons to onViewClicked. The constructor looks up each view and
 * fails if an id is missing or has the wrong type. unbind nulls the fields and removes both click
 * listeners, and may run only once.
 */
package com.melreza.xch.mvpImpl.ui.common.notice;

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

public class DoorkeyAuthMvpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private DoorkeyAuthMvpActivity target;

  /**
   * Held so unbind can detach the click listeners after the activity's fields are cleared.
   */
  private View btnAuthView;
  private View btnRejectView;

  public DoorkeyAuthMvpActivity_ViewBinding(DoorkeyAuthMvpActivity target) {
    // Uses the window's decor view as the search root, so every id in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public DoorkeyAuthMvpActivity_ViewBinding(final DoorkeyAuthMvpActivity target, View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tvDoorkeyHouse = Utils.findRequiredViewAsType(source, R.id.tv_doorkey_house, "field 'tvDoorkeyHouse'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    target.llIdentity = Utils.findRequiredViewAsType(source, R.id.ll_identity, "field 'llIdentity'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.rcvDoorkeys = Utils.findRequiredViewAsType(source, R.id.rcv_doorkeys, "field 'rcvDoorkeys'", RecyclerView.class);
    target.tvAuthLimit = Utils.findRequiredViewAsType(source, R.id.tv_auth_limit, "field 'tvAuthLimit'", TextView.class);
    View view;
    // Found as a plain View first because it serves as both the field and the click source; the
    // error text names both.
    view = Utils.findRequiredView(source, R.id.btn_auth, "field 'btnAuth' and method 'onViewClicked'");
    target.btnAuth = Utils.castView(view, R.id.btn_auth, "field 'btnAuth'", Button.class);
    btnAuthView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "field 'btnReject' and method 'onViewClicked'");
    target.btnReject = Utils.castView(view, R.id.btn_reject, "field 'btnReject'", Button.class);
    btnRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomOperation = Utils.findRequiredViewAsType(source, R.id.ll_bottom_operation, "field 'llBottomOperation'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DoorkeyAuthMvpActivity target = this.target;
    // A second call throws here instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tvDoorkeyHouse = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvIdentity = null;
    target.llIdentity = null;
    target.tvType = null;
    target.rcvDoorkeys = null;
    target.tvAuthLimit = null;
    target.btnAuth = null;
    target.btnReject = null;
    target.llBottomOperation = null;
    target.tvStatus = null;
    target.llBottom = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which
    // reference the activity.
    btnAuthView.setOnClickListener(null);
    btnAuthView = null;
    btnRejectView.setOnClickListener(null);
    btnRejectView = null;
  }
}
