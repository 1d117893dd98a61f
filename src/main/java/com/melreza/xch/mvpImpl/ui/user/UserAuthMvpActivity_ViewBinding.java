/*
 * Connects the activity's fields and clicks to its layout. The constructor finds each required
 * view by id, casts it and assigns it to the activity field. Clicks on the confirm, code and login
 * views go to OnClick through debouncing listeners. unbind reverses this once, clearing the fields
 * and listeners, and a second call throws IllegalStateException.
 */
package com.melreza.xch.mvpImpl.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class UserAuthMvpActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null marks the binding as cleared.
   */
  private UserAuthMvpActivity target;

  /**
   * Kept only so unbind can detach their listeners.
   */
  private View btnConfirmView;
  private View tvTextCodeView;
  private View btnLoginView;

  public UserAuthMvpActivity_ViewBinding(UserAuthMvpActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public UserAuthMvpActivity_ViewBinding(final UserAuthMvpActivity target, View source) {
    this.target = target;

    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
    target.etSmscode = Utils.findRequiredViewAsType(source, R.id.et_smscode, "field 'etSmscode'", EditText.class);
    // The description string names the field and method in the error raised if the view is absent.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnCofirm' and method 'OnClick'");
    target.btnCofirm = Utils.castView(view, R.id.btn_confirm, "field 'btnCofirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_code, "field 'tvTextCode' and method 'OnClick'");
    target.tvTextCode = Utils.castView(view, R.id.tv_text_code, "field 'tvTextCode'", TextView.class);
    tvTextCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The login button gets only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'OnClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserAuthMvpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call hits the check above.
    this.target = null;

    target.etUserName = null;
    target.etUserPhone = null;
    target.etSmscode = null;
    target.btnCofirm = null;
    target.tvTextCode = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    tvTextCodeView.setOnClickListener(null);
    tvTextCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
