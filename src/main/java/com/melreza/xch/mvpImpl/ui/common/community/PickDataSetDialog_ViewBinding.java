/*
 * Connects PickDataSetDialog's title bar and list fields to the matching views inside the given
 * layout view. unbind sets both fields back to null, and calling it a second time throws
 * IllegalStateException.
 */
package com.melreza.xch.mvpImpl.ui.common.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class PickDataSetDialog_ViewBinding implements Unbinder {
  private PickDataSetDialog target;

  /**
   * Both views are required, so a layout that lacks either id fails at this point instead of
   * leaving a null field.
   */
  public PickDataSetDialog_ViewBinding(PickDataSetDialog target, View source) {
    this.target = target;

    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.rcvPickDataset = Utils.findRequiredViewAsType(source, R.id.rcv_pick_dataset, "field 'rcvPickDataset'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PickDataSetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.rcvPickDataset = null;
  }
}
