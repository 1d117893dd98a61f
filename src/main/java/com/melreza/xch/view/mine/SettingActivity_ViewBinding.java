/*
 * Wires the settings screen's views. The constructor looks up each view by id in the source
 * hierarchy, stores four of them into the activity's fields, and gives twelve views a debouncing
 * click listener that forwards to onViewClicked. unbind undoes this by clearing the activity's
 * fields and every listener, and it may run only once.
 */
package com.melreza.xch.view.mine;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SettingActivity target;

  /**
   * View references are kept only so that unbind can detach their listeners later.
   */
  private View viewChooseUrl;

  private View viewTest;

  private View viewReauth;

  private View viewPersonalInfo;

  private View viewCheckUpdate;

  private View viewAddress;

  private View viewAboutUs;

  private View viewPermission;

  private View viewSpecialPermission;

  private View viewDndPermission;

  private View viewContact;

  private View viewExit;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set;
    // SettingActivity calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string is used only in that
    // error message.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    // This view is both a field and a click source, so it is found once and then cast, with the
    // type checked against FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.btn_choose_url, "field 'btnChooseUrl' and method 'onViewClicked'");
    target.btnChooseUrl = Utils.castView(view, R.id.btn_choose_url, "field 'btnChooseUrl'", FloatingActionButton.class);
    viewChooseUrl = view;
    // The debouncing listener drops clicks that arrive again before the previous one has been
    // processed, so handlers do not run twice from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test, "field 'btnTest' and method 'onViewClicked'");
    target.btnTest = Utils.castView(view, R.id.btn_test, "field 'btnTest'", FloatingActionButton.class);
    viewTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // Views bound only for clicks have no field on the activity; the local reference exists only
    // so the listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.tv_reauth, "method 'onViewClicked'");
    viewReauth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_info, "method 'onViewClicked'");
    viewPersonalInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_update, "method 'onViewClicked'");
    viewCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aboutus, "method 'onViewClicked'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_permission, "method 'onViewClicked'");
    viewPermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_special_permission, "method 'onViewClicked'");
    viewSpecialPermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dnd_permission, "method 'onViewClicked'");
    viewDndPermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onViewClicked'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onViewClicked'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Throws on a second call, so the binding must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.btnChooseUrl = null;
    target.btnTest = null;
    target.tvVersion = null;

    // Removing each listener drops the view's link to the activity through the anonymous class, so
    // the views no longer keep the finished activity reachable.
    viewChooseUrl.setOnClickListener(null);
    viewChooseUrl = null;
    viewTest.setOnClickListener(null);
    viewTest = null;
    viewReauth.setOnClickListener(null);
    viewReauth = null;
    viewPersonalInfo.setOnClickListener(null);
    viewPersonalInfo = null;
    viewCheckUpdate.setOnClickListener(null);
    viewCheckUpdate = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewPermission.setOnClickListener(null);
    viewPermission = null;
    viewSpecialPermission.setOnClickListener(null);
    viewSpecialPermission = null;
    viewDndPermission.setOnClickListener(null);
    viewDndPermission = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
  }
}
