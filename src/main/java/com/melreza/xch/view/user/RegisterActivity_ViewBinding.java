/*
 * Connects RegisterActivity's annotated fields and its click handler to views in the inflated
 * layout. The constructor finds each view by id, casts it, assigns it to the matching field and
 * attaches click listeners that forward to onViewClicked. unbind undoes all of this once and
 * throws if it is called again. The required-view lookups fail when an id is missing or has
 * another type, so the layout and the fields must agree.
 */
package com.melreza.xch.view.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * These views are kept so that unbind can remove the click listeners it attached.
   */
  private View btnRegisterClickView;
  private View llGetVericodeClickView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so it works only after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPassConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'etPassConfirm'", EditText.class);
    View view;
    // The description names both the field and the method, so a lookup failure message says what
    // needed this view.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterClickView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the activity's
    // shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_get_vericode, "field 'llGetVericode' and method 'onViewClicked'");
    target.llGetVericode = Utils.castView(view, R.id.ll_get_vericode, "field 'llGetVericode'", LinearLayout.class);
    llGetVericodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views need no listeners and are looked up and cast in a single call each.
    target.llInvite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_vericode, "field 'tvCode'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_vericode, "field 'etCode'", EditText.class);
    target.cbRegisterCheck = Utils.findRequiredViewAsType(source, R.id.cb_register_check, "field 'cbRegisterCheck'", CheckBox.class);
    target.tvIdentufycode = Utils.findRequiredViewAsType(source, R.id.tv_identufycode, "field 'tvIdentufycode'", TextView.class);
    target.tvPrivacyRule = Utils.findRequiredViewAsType(source, R.id.tv_privacy_rule, "field 'tvPrivacyRule'", ExpandableTextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops their references to the views; activity code that runs
    // later must allow for null views.
    target.tbTitlebar = null;
    target.etPhone = null;
    target.etPassword = null;
    target.etPassConfirm = null;
    target.btnRegister = null;
    target.llGetVericode = null;
    target.llInvite = null;
    target.etInviteCode = null;
    target.tvCode = null;
    target.etCode = null;
    target.cbRegisterCheck = null;
    target.tvIdentufycode = null;
    target.tvPrivacyRule = null;

    // Removing the listeners drops the anonymous listeners, which hold references to the activity.
    btnRegisterClickView.setOnClickListener(null);
    btnRegisterClickView = null;
    llGetVericodeClickView.setOnClickListener(null);
    llGetVericodeClickView = null;
  }
}
