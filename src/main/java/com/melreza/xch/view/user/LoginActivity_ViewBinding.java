/*
 * Wires LoginActivity's views. The constructor looks up each required view by id, assigns it to
 * the activity's field, and gives the four clickable views debouncing listeners that all forward
 * to onViewClicked. It keeps the target and those four views so that unbind can null the fields
 * and detach the listeners. A second unbind throws IllegalStateException.
 */
package com.melreza.xch.view.user;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class LoginActivity_ViewBinding implements Unbinder {
   private LoginActivity target;

   private View viewChooseUrl;

   private View viewLoginApply;

   private View viewRegister;

   private View viewForgetPassword;

   public LoginActivity_ViewBinding(LoginActivity target) {
      // Binds against the window's decor view, so any view in the activity's layout can be found.
      this(target, target.getWindow().getDecorView());
   }

   public LoginActivity_ViewBinding(final LoginActivity target, View source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is absent, and uses the quoted description in the error
      // message.
      view = Utils.findRequiredView(source, R.id.btn_choose_url, "field 'btnChooseUrl' and method 'onViewClicked'");
      target.btnChooseUrl = Utils.castView(view, R.id.btn_choose_url, "field 'btnChooseUrl'", FloatingActionButton.class);
      viewChooseUrl = view;
      // DebouncingOnClickListener ignores repeat clicks that arrive before its reset, so a rapid
      // double tap reaches onViewClicked once.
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
      viewLoginApply = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      target.layoutInput = Utils.findRequiredView(source, R.id.layout_input, "field 'layoutInput'");
      // The register and forget-password views have no activity field. They are kept here only so
      // unbind can clear their listeners.
      view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
      viewRegister = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.tv_forget_Password, "method 'onViewClicked'");
      viewForgetPassword = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
   }

   @Override
   public void unbind() {
      LoginActivity target = this.target;
      // A cleared target marks the binding as already released, so a second call fails here before
      // touching any view.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.btnChooseUrl = null;
      target.etInputPhone = null;
      target.etInputPassword = null;
      target.llInputAccount = null;
      target.llInputPassword = null;
      target.btnLoginApply = null;
      target.layoutInput = null;

      // Detaching the listeners drops the views' references back to the activity through
      // target.onViewClicked.
      viewChooseUrl.setOnClickListener(null);
      viewChooseUrl = null;
      viewLoginApply.setOnClickListener(null);
      viewLoginApply = null;
      viewRegister.setOnClickListener(null);
      viewRegister = null;
      viewForgetPassword.setOnClickListener(null);
      viewForgetPassword = null;
   }
}
