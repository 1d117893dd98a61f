/*
 * Finds the four views of an AuthAdapter.ViewHolder row by id and stores them in its fields. Each
 * lookup fails if a required view is missing or has another type. unbind clears the fields and the
 * stored target.
 */
package com.melreza.xch.adapter.myhome;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class AuthAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AuthAdapter.ViewHolder target;

  public AuthAdapter$ViewHolder_ViewBinding(AuthAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvAuthName = Utils.findRequiredViewAsType(source, R.id.tv_auth_name, "field 'tvAuthName'", TextView.class);
    target.tvAuthPhone = Utils.findRequiredViewAsType(source, R.id.tv_auth_phone, "field 'tvAuthPhone'", TextView.class);
    target.llAuth = Utils.findRequiredViewAsType(source, R.id.ll_auth, "field 'llAuth'", LinearLayout.class);
    target.llReject = Utils.findRequiredViewAsType(source, R.id.ll_reject, "field 'llReject'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AuthAdapter.ViewHolder target = this.target;
    // The target is nulled on the first call, so a second unbind throws. Callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuthName = null;
    target.tvAuthPhone = null;
    target.llAuth = null;
    target.llReject = null;
  }
}
