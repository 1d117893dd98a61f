/*
 * ButterKnife-style binding for OnekeyShortcutActivity. The constructor finds the title bar and
 * the switch in the source view and assigns them to the activity's fields. It also wires the
 * permission-settings button to onViewClicked through a debouncing listener. unbind clears those
 * fields and that listener, and it may run only once.
 */
package com.melreza.xch.mvpImpl.ui.mine.menu;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class OnekeyShortcutActivity_ViewBinding implements Unbinder {
  private OnekeyShortcutActivity target;

  private View btnSettingView;

  public OnekeyShortcutActivity_ViewBinding(OnekeyShortcutActivity target) {
    // Searches the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public OnekeyShortcutActivity_ViewBinding(final OnekeyShortcutActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.swShortcut = Utils.findRequiredViewAsType(source, R.id.sw_shortcut, "field 'swShortcut'", Switch.class);
    view = Utils.findRequiredView(source, R.id.btn_setting_for_permission, "method 'onViewClicked'");
    btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnekeyShortcutActivity target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.swShortcut = null;

    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
  }
}
