/*
 * Looks up the list, the pull-to-refresh frame and the empty view in the fragment's inflated
 * layout and stores them in its fields; unbind clears them and may run only once.
 */
package com.melreza.xch.view.house.tab.redpacket;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RedPacketFragment_ViewBinding implements Unbinder {
  private RedPacketFragment target;

  public RedPacketFragment_ViewBinding(RedPacketFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout, and the typed lookups also throw if
    // the view has another type.
    target.rcvRedPackets = Utils.findRequiredViewAsType(source, R.id.rcv_red_packets, "field 'rcvRedPackets'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.llNoContent = Utils.findRequiredView(source, R.id.ll_no_content, "field 'llNoContent'");
  }

  @Override
  public void unbind() {
    RedPacketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvRedPackets = null;
    target.ptrFrame = null;
    target.llNoContent = null;
  }
}
