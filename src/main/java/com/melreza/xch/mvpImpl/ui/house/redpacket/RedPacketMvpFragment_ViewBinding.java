/*
 * Looks up the red-packet list fragment's three views inside the root view it is given and stores
 * them in the fragment's fields. unbind sets those fields to null and throws IllegalStateException
 * if it is called a second time. There is no window constructor, so the caller must pass the
 * inflated root.
 */
package com.melreza.xch.mvpImpl.ui.house.redpacket;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RedPacketMvpFragment_ViewBinding implements Unbinder {
  private RedPacketMvpFragment target;

  public RedPacketMvpFragment_ViewBinding(RedPacketMvpFragment target, View source) {
    this.target = target;

    target.rcvRedPackets = Utils.findRequiredViewAsType(source, R.id.rcv_red_packets, "field 'rcvRedPackets'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    // Bound as a plain View with no type check, because only its visibility is used.
    target.llNoContent = Utils.findRequiredView(source, R.id.ll_no_content, "field 'llNoContent'");
  }

  @Override
  public void unbind() {
    RedPacketMvpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvRedPackets = null;
    target.ptrFrame = null;
    target.llNoContent = null;
  }
}
