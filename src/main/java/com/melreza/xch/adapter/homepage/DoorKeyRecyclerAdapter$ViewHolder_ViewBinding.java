/*
 * Looks up the four views of a door-key list row in the inflated row view and stores them on the
 * holder, then clears them again on unbind. The lookups all run in the constructor. Unbind can
 * succeed only once, because it nulls its own target reference.
 */
package com.melreza.xch.adapter.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class DoorKeyRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DoorKeyRecyclerAdapter.ViewHolder target;

  @UiThread
  public DoorKeyRecyclerAdapter$ViewHolder_ViewBinding(DoorKeyRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has a
    // different class. The layout and these field types must therefore stay in step.
    target.rlDoorkeyCard = Utils.findRequiredViewAsType(source, R.id.rl_doorkey_card, "field 'rlDoorkeyCard'", RelativeLayout.class);
    target.tvDoorType = Utils.findRequiredViewAsType(source, R.id.tv_door_type, "field 'tvDoorType'", LinearLayout.class);
    target.tvDoorkeyName = Utils.findRequiredViewAsType(source, R.id.tv_doorkey_name, "field 'tvDoorkeyName'", TextView.class);
    target.tvDoorkeyIsowner = Utils.findRequiredViewAsType(source, R.id.tv_doorkey_isOwner, "field 'tvDoorkeyIsowner'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorKeyRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDoorkeyCard = null;
    target.tvDoorType = null;
    target.tvDoorkeyName = null;
    target.tvDoorkeyIsowner = null;
  }
}
