/*
 * Binds the title bar and the recycler view of PickAreaCommunityDialog from the given view; unbind
 * nulls both fields and its own reference to the dialog.
 */
package com.melreza.xch.mvpImpl.ui.common.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class PickAreaCommunityDialog_ViewBinding implements Unbinder {
  private PickAreaCommunityDialog target;

  /**
   * The root is the view passed to ButterKnife.bind in onCreateView, which is the inflated dialog
   * layout.
   */
  public PickAreaCommunityDialog_ViewBinding(PickAreaCommunityDialog target, View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.rcvPickDataset = Utils.findRequiredViewAsType(source, R.id.rcv_pick_dataset, "field 'rcvPickDataset'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PickAreaCommunityDialog target = this.target;
    // A second unbind call throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.rcvPickDataset = null;
  }
}
