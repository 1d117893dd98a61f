/*
 * Connects UserPermissionNoticeDialog to its layout. The constructor looks up the expandable
 * content view into tvContent and sends clicks on the confirm and deny buttons to onViewClicked,
 * which branches on the view id. A missing id makes the lookup throw with the quoted field or
 * method description. unbind clears the field and both listeners once and throws if called again.
 */
package com.melreza.xch.widget.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.melreza.xch.R;

public class UserPermissionNoticeDialog_ViewBinding implements Unbinder {
  private UserPermissionNoticeDialog target;

  private View btnConfirmView;
  private View btnDenyView;

  public UserPermissionNoticeDialog_ViewBinding(final UserPermissionNoticeDialog target,
      View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ExpandableTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deny, "method 'onViewClicked'");
    btnDenyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserPermissionNoticeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail fast instead of touching views that were
    // already released.
    this.target = null;

    target.tvContent = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnDenyView.setOnClickListener(null);
    btnDenyView = null;
  }
}
