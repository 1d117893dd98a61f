/*
 * Wires ForgetPwdMvpActivity's annotated fields to their views and routes both clickable views to
 * its OnClick method, which switches on the view id; ButterKnife.bind builds it, and the
 * activity's onDestroy calls its unbind.
 */
package com.melreza.xch.mvpImpl.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class ForgetPwdMvpActivity_ViewBinding implements Unbinder {
  private ForgetPwdMvpActivity target;

  private View view7f0902a5;

  private View view7f090093;

  /**
   * Searches from the window's decor view, so every id must already be in the layout set by
   * setContentView when bind runs.
   */
  public ForgetPwdMvpActivity_ViewBinding(ForgetPwdMvpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdMvpActivity_ViewBinding(final ForgetPwdMvpActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // that drops one of these ids fails at bind time.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVericode = Utils.findRequiredViewAsType(source, R.id.et_vericode, "field 'etVericode'", EditText.class);
    target.tvVericode = Utils.findRequiredViewAsType(source, R.id.tv_vericode, "field 'tvVericode'", TextView.class);
    // The code container is both a field and a click source, so it is found once, cast for the
    // field, and kept so its listener can be detached later.
    view = Utils.findRequiredView(source, R.id.ll_get_vericode, "field 'llGetVericode' and method 'OnClick'");
    target.llGetVericode = Utils.castView(view, R.id.ll_get_vericode, "field 'llGetVericode'", LinearLayout.class);
    view7f0902a5 = view;
    // DebouncingOnClickListener drops a repeat click that arrives right after the first, and it
    // passes the view on so OnClick can tell the two sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.llInvite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPassConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'etPassConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'OnClick'");
    view7f090093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdMvpActivity target = this.target;
    // A second unbind throws; the activity calls it once, in onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.etPhone = null;
    target.etVericode = null;
    target.tvVericode = null;
    target.llGetVericode = null;
    target.llInvite = null;
    target.etPassword = null;
    target.etPassConfirm = null;

    // Listeners are removed so the views no longer reference this target's click handler.
    view7f0902a5.setOnClickListener(null);
    view7f0902a5 = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
  }
}
