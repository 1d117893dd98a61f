/*
 * Binds SettingSystemActivity's title bar and help text into its fields. It also attaches a
 * debouncing click listener to each of three buttons, and every listener forwards to the
 * activity's OnClick. unbind clears those fields, removes the listeners and throws if it is called
 * again.
 */
package com.melreza.xch.view.elevator;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class SettingSystemActivity_ViewBinding implements Unbinder {
  private SettingSystemActivity target;

  /**
   * Kept only so unbind can detach this button's listener.
   */
  private View viewBt;

  private View viewQrcode;

  private View viewHelp;

  public SettingSystemActivity_ViewBinding(SettingSystemActivity target) {
    // Uses the decor view as the search root, so it works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SettingSystemActivity_ViewBinding(final SettingSystemActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if either id is missing from the layout or has the wrong view type.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tvHelpText = Utils.findRequiredViewAsType(source, R.id.tv_help_text, "field 'tvHelpText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bt, "method 'OnClick'");
    viewBt = view;
    // Ignores rapid repeat clicks and passes the view on, so OnClick can tell the buttons apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qrcode, "method 'OnClick'");
    viewQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_help, "method 'OnClick'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingSystemActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tvHelpText = null;

    // Each listener is removed before its view reference is dropped, so the button no longer leads
    // back to the activity.
    viewBt.setOnClickListener(null);
    viewBt = null;
    viewQrcode.setOnClickListener(null);
    viewQrcode = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
  }
}
