/*
 * Assigns the activity's title bar, empty-content view and red-package RecyclerView from required
 * views, and unbind clears all three.
 */
package com.melreza.xch.view.house.tab.redpacket;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class RedPackageActivity_ViewBinding implements Unbinder {
  private RedPackageActivity target;

  public RedPackageActivity_ViewBinding(RedPackageActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView;
    // RedPackageActivity binds right after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  public RedPackageActivity_ViewBinding(RedPackageActivity target, View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    // The empty-content view is bound as a plain View because the activity only changes its
    // visibility.
    target.llNoContent = Utils.findRequiredView(source, R.id.ll_no_content, "field 'llNoContent'");
    target.rcvRedPackage = Utils.findRequiredViewAsType(source, R.id.rcv_red_package, "field 'rcvRedPackage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RedPackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.llNoContent = null;
    target.rcvRedPackage = null;
  }
}
