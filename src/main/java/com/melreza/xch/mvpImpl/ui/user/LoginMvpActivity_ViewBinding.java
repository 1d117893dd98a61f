/*
 * Connects a LoginMvpActivity to its views. The constructor looks up each required view by id in
 * the source view, casts it and stores it in the activity's fields. Clicks on the choose-URL,
 * login, register and forgot-password views are routed to the activity's onViewClicked through
 * debouncing listeners. Those four clicked views are also kept here so that unbind can detach
 * their listeners. unbind may run only once; after it, the activity's bound fields are null.
 */
package com.melreza.xch.mvpImpl.ui.user;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class LoginMvpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private LoginMvpActivity target;

  private View chooseUrlView;

  private View loginApplyView;

  private View forgetPasswordView;

  private View registerView;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout; call
   * this only after the content view has been set.
   */
  public LoginMvpActivity_ViewBinding(LoginMvpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginMvpActivity_ViewBinding(final LoginMvpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.btn_choose_url, "field 'btnChooseUrl' and method 'onViewClicked'");
    target.btnChooseUrl = Utils.castView(view, R.id.btn_choose_url, "field 'btnChooseUrl'", FloatingActionButton.class);
    chooseUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    target.etInputPassword = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'etInputPassword'", EditText.class);
    target.llInputAccount = Utils.findRequiredViewAsType(source, R.id.ll_input_account, "field 'llInputAccount'", LinearLayout.class);
    target.llInputPassword = Utils.findRequiredViewAsType(source, R.id.ll_input_password, "field 'llInputPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login_apply, "field 'btnLoginApply' and method 'onViewClicked'");
    target.btnLoginApply = Utils.castView(view, R.id.btn_login_apply, "field 'btnLoginApply'", Button.class);
    loginApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutInput = Utils.findRequiredView(source, R.id.layout_input, "field 'layoutInput'");
    // The register and forgot-password views are bound only for their clicks and are not stored in
    // activity fields.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_Password, "method 'onViewClicked'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginMvpActivity target = this.target;
    // A second unbind call fails here instead of touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnChooseUrl = null;
    target.etInputPhone = null;
    target.etInputPassword = null;
    target.llInputAccount = null;
    target.llInputPassword = null;
    target.btnLoginApply = null;
    target.layoutInput = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // click callbacks.
    chooseUrlView.setOnClickListener(null);
    chooseUrlView = null;
    loginApplyView.setOnClickListener(null);
    loginApplyView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
  }
}
