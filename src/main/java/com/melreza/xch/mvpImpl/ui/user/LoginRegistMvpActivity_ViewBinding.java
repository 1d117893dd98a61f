/*
 * Connects LoginRegistMvpActivity's view fields to views found by id under a root view, and sends
 * taps on six of those views to the activity's single onViewClicked method. The constructor does
 * every lookup in one pass. unbind undoes it: it nulls the activity's fields and detaches each
 * click listener. Three of the clickable views are not stored on the activity at all, so this
 * object keeps its own reference to every clicked view. The unbind step can then reach all six.
 * unbind works once per binding.
 */
package com.melreza.xch.mvpImpl.ui.user;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.melreza.xch.R;

public class LoginRegistMvpActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null here marks bindings as already
   * released.
   */
  private LoginRegistMvpActivity target;

  /**
   * This field and the five View fields below exist only so unbind can detach the click listener
   * from the same view object.
   */
  private View btnChooseUrlView;

  private View ivSwitchPasswordView;

  private View btnLoginApplyView;

  private View tvRegisterView;

  private View btnRegisterView;

  private View tvForgetPasswordView;

  public LoginRegistMvpActivity_ViewBinding(LoginRegistMvpActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoginRegistMvpActivity_ViewBinding(final LoginRegistMvpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and the
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.btn_choose_url, "field 'btnChooseUrl' and method 'onViewClicked'");
    // castView checks that the found view is a FloatingActionButton and reports a wrong type
    // against the field named here.
    target.btnChooseUrl = Utils.castView(view, R.id.btn_choose_url, "field 'btnChooseUrl'", FloatingActionButton.class);
    btnChooseUrlView = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps into one doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six listeners call the same handler with the tapped view, so the activity tells them
        // apart by view id.
        target.onViewClicked(clicked);
      }
    });
    // These views are bound for field access only and get no listener, so no extra reference is
    // kept for them.
    target.rlLoginModel = Utils.findRequiredViewAsType(source, R.id.rl_login_model, "field 'rlLoginModel'", RelativeLayout.class);
    target.rlRegisterModel = Utils.findRequiredViewAsType(source, R.id.rl_register_model, "field 'rlRegisterModel'", RelativeLayout.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    target.etInputPassword = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'etInputPassword'", EditText.class);
    target.llInputAccount = Utils.findRequiredViewAsType(source, R.id.ll_input_account, "field 'llInputAccount'", LinearLayout.class);
    target.llInputPassword = Utils.findRequiredViewAsType(source, R.id.ll_input_password, "field 'llInputPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_password, "field 'ivSwitchPassword' and method 'onViewClicked'");
    target.ivSwitchPassword = Utils.castView(view, R.id.iv_switch_password, "field 'ivSwitchPassword'", ImageView.class);
    ivSwitchPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tabLoginCategory = Utils.findRequiredViewAsType(source, R.id.tab_login_category, "field 'tabLoginCategory'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login_apply, "field 'btnLoginApply' and method 'onViewClicked'");
    target.btnLoginApply = Utils.castView(view, R.id.btn_login_apply, "field 'btnLoginApply'", Button.class);
    btnLoginApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as a plain View with no cast, matching the field's declared type.
    target.layoutInput = Utils.findRequiredView(source, R.id.layout_input, "field 'layoutInput'");
    target.tvPrivacyRule = Utils.findRequiredViewAsType(source, R.id.tv_privacy_rule, "field 'tvPrivacyRule'", ExpandableTextView.class);
    target.cbRegisterCheck = Utils.findRequiredViewAsType(source, R.id.cb_register_check, "field 'cbRegisterCheck'", CheckBox.class);
    // Only a click is bound here. The activity has no field for this view, so tvRegisterView below
    // is the only reference to it.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_Password, "method 'onViewClicked'");
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the instance field can be cleared before the fields are reset.
    LoginRegistMvpActivity target = this.target;
    // A second unbind call fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even if the activity object
    // outlives its layout.
    target.btnChooseUrl = null;
    target.rlLoginModel = null;
    target.rlRegisterModel = null;
    target.etInputPhone = null;
    target.etInputPassword = null;
    target.llInputAccount = null;
    target.llInputPassword = null;
    target.ivSwitchPassword = null;
    target.tabLoginCategory = null;
    target.btnLoginApply = null;
    target.layoutInput = null;
    target.tvPrivacyRule = null;
    target.cbRegisterCheck = null;

    // Each anonymous listener captures the activity, so clearing it on the view drops the view's
    // path back to the activity.
    btnChooseUrlView.setOnClickListener(null);
    btnChooseUrlView = null;
    ivSwitchPasswordView.setOnClickListener(null);
    ivSwitchPasswordView = null;
    btnLoginApplyView.setOnClickListener(null);
    btnLoginApplyView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
  }
}
