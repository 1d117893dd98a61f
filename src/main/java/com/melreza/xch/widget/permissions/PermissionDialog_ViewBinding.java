/*
 * Connects PermissionDialog's annotated fields and click method to the inflated layout when
 * ButterKnife binds it. The constructor looks up each required view, stores the three LinearLayout
 * fields on the target and installs debounced click listeners that call onViewClicked. unbind
 * reverses all of this and can run only once.
 */
package com.melreza.xch.widget.permissions;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class PermissionDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; null marks the bindings as already cleared.
   */
  private PermissionDialog target;

  /**
   * These views are kept so that unbind can detach their listeners.
   */
  private View viewPermissionNotice;

  private View viewPermissionOverlay;

  private View viewPermissionWhitelist;

  private View viewPermissionInstall;

  private View viewPermissionClose;

  public PermissionDialog_ViewBinding(final PermissionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_permission_notice, "field 'rlPermissionNotice' and method 'onViewClicked'");
    target.rlPermissionNotice = Utils.castView(view, R.id.rl_permission_notice, "field 'rlPermissionNotice'", LinearLayout.class);
    viewPermissionNotice = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_permission_overlay, "field 'rlPermissionOverlay' and method 'onViewClicked'");
    target.rlPermissionOverlay = Utils.castView(view, R.id.rl_permission_overlay, "field 'rlPermissionOverlay'", LinearLayout.class);
    viewPermissionOverlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_permission_whitelist, "field 'rlPermissionWhitelist' and method 'onViewClicked'");
    target.rlPermissionWhitelist = Utils.castView(view, R.id.rl_permission_whitelist, "field 'rlPermissionWhitelist'", LinearLayout.class);
    viewPermissionWhitelist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Install and close are wired for clicks only, so no field on the dialog is set for them.
    view = Utils.findRequiredView(source, R.id.rl_permission_install, "method 'onViewClicked'");
    viewPermissionInstall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_permission_close, "method 'onViewClicked'");
    viewPermissionClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionDialog target = this.target;
    // A second unbind throws here instead of failing later on the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the references between the dialog and the destroyed
    // view hierarchy.
    target.rlPermissionNotice = null;
    target.rlPermissionOverlay = null;
    target.rlPermissionWhitelist = null;

    viewPermissionNotice.setOnClickListener(null);
    viewPermissionNotice = null;
    viewPermissionOverlay.setOnClickListener(null);
    viewPermissionOverlay = null;
    viewPermissionWhitelist.setOnClickListener(null);
    viewPermissionWhitelist = null;
    viewPermissionInstall.setOnClickListener(null);
    viewPermissionInstall = null;
    viewPermissionClose.setOnClickListener(null);
    viewPermissionClose = null;
  }
}
