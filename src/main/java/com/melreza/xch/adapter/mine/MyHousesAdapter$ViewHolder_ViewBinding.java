/*
 * Connects a MyHousesAdapter.ViewHolder to its row views for ButterKnife. The constructor finds
 * the community name, community location and item container in the row and assigns them to the
 * holder. unbind sets those fields to null so the holder lets go of its views.
 */
package com.melreza.xch.adapter.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class MyHousesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyHousesAdapter.ViewHolder target;

  public MyHousesAdapter$ViewHolder_ViewBinding(MyHousesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
    target.tvCommunityLocation = Utils.findRequiredViewAsType(source, R.id.tv_community_location, "field 'tvCommunityLocation'", TextView.class);
    target.llLayoutItem = Utils.findRequiredViewAsType(source, R.id.ll_layout_item, "field 'llLayoutItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyHousesAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommunityName = null;
    target.tvCommunityLocation = null;
    target.llLayoutItem = null;
  }
}
