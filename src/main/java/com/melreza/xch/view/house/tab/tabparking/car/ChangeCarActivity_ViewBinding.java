/*
 * Binds ChangeCarActivity's title bar, car list and commit button under a root view. Commit clicks
 * are routed through a debouncing listener to OnClick. unbind clears the three fields and the
 * listener, and it may run only once.
 */
package com.melreza.xch.view.house.tab.tabparking.car;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class ChangeCarActivity_ViewBinding implements Unbinder {
  private ChangeCarActivity target;

  /**
   * Kept so unbind can detach the commit listener.
   */
  private View view7f090093;

  public ChangeCarActivity_ViewBinding(ChangeCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeCarActivity_ViewBinding(final ChangeCarActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.rcvCars = Utils.findRequiredViewAsType(source, R.id.rcv_cars, "field 'rcvCars'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'OnClick'");
    // The same view serves as the btnCommit field and as the click source, and castView checks
    // that it is a Button.
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view7f090093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeCarActivity target = this.target;
    // target is nulled first, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.rcvCars = null;
    target.btnCommit = null;

    view7f090093.setOnClickListener(null);
    view7f090093 = null;
  }
}
