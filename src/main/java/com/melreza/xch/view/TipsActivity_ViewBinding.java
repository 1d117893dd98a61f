/*
 * Binds TipsActivity's title bar and back button from a root view and wires the button to the
 * activity's onClick through a debouncing listener, which ignores rapid repeat clicks. The button
 * view is kept so unbind can remove its listener. A second unbind throws.
 */
package com.melreza.xch.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class TipsActivity_ViewBinding implements Unbinder {
  private TipsActivity target;

  private View btnBackView;

  public TipsActivity_ViewBinding(TipsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TipsActivity_ViewBinding(final TipsActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    // The button is found once as a plain View and then cast, so the same instance serves both the
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClick'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TipsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.btn_back = null;

    // Removing the listener releases the anonymous listener that captured the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
