/*
 * Connects UserAuthActivity's views and clicks. The constructor finds each view by id under the
 * source view, assigns the activity's fields and routes clicks on the three clickable views to the
 * activity's OnClick. unbind undoes this. ButterKnife.bind creates it in onCreate, and the
 * activity calls unbind in onDestroy.
 */
package com.melreza.xch.view.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class UserAuthActivity_ViewBinding implements Unbinder {
  private UserAuthActivity target;

  private View view7f090095;

  private View view7f090621;

  private View view7f0900b2;

  /**
   * Uses the window's decor view as the lookup root, so setContentView must already have run.
   */
  public UserAuthActivity_ViewBinding(UserAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserAuthActivity_ViewBinding(final UserAuthActivity target, View source) {
    this.target = target;

    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
    target.etSmscode = Utils.findRequiredViewAsType(source, R.id.et_smscode, "field 'etSmscode'", EditText.class);
    // A required view missing from the layout makes the lookup fail, with a message naming the
    // field and method that need it.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnCofirm' and method 'OnClick'");
    target.btnCofirm = Utils.castView(view, R.id.btn_confirm, "field 'btnCofirm'", Button.class);
    view7f090095 = view;
    // DebouncingOnClickListener drops a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_code, "field 'tvTextCode' and method 'OnClick'");
    target.tvTextCode = Utils.castView(view, R.id.tv_text_code, "field 'tvTextCode'", TextView.class);
    view7f090621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // btn_login has no field; its view is kept only so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'OnClick'");
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserAuthActivity target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etUserPhone = null;
    target.etSmscode = null;
    target.btnCofirm = null;
    target.tvTextCode = null;

    // Removing the listeners drops the references they hold to the activity.
    view7f090095.setOnClickListener(null);
    view7f090095 = null;
    view7f090621.setOnClickListener(null);
    view7f090621 = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
  }
}
