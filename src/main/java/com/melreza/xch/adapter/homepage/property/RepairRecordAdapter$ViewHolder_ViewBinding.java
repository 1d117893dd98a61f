/*
 * Looks up the nine views of a repair record row and assigns them to the fields of
 * RepairRecordAdapter.ViewHolder, then clears them again in unbind. Each lookup throws if its id
 * is absent from source or if the view is not of the requested class; the quoted text names the
 * field in that error. unbind may be called only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.melreza.xch.adapter.homepage.property;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class RepairRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is what marks these bindings as cleared.
   */
  private RepairRecordAdapter.ViewHolder target;

  public RepairRecordAdapter$ViewHolder_ViewBinding(RepairRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivRepair = Utils.findRequiredViewAsType(source, R.id.iv_repair, "field 'ivRepair'", ImageView.class);
    target.tvHandleType = Utils.findRequiredViewAsType(source, R.id.tv_handle_type, "field 'tvHandleType'", TextView.class);
    target.tvRepairDetail = Utils.findRequiredViewAsType(source, R.id.tv_repair_detail, "field 'tvRepairDetail'", TextView.class);
    target.tvRepairTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_time, "field 'tvRepairTime'", TextView.class);
    target.tvRepairStatus = Utils.findRequiredViewAsType(source, R.id.tv_repair_status, "field 'tvRepairStatus'", TextView.class);
    target.llRepairOrderinfo = Utils.findRequiredViewAsType(source, R.id.ll_repair_orderinfo, "field 'llRepairOrderinfo'", LinearLayout.class);
    target.llRepairUndo = Utils.findRequiredViewAsType(source, R.id.ll_repair_undo, "field 'llRepairUndo'", LinearLayout.class);
    target.llRepairComment = Utils.findRequiredViewAsType(source, R.id.ll_repair_comment, "field 'llRepairComment'", LinearLayout.class);
    target.llRepairReview = Utils.findRequiredViewAsType(source, R.id.ll_repair_review, "field 'llRepairReview'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so that the field can be nulled first and a repeated call can be detected.
    RepairRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row's views be collected while the holder object is
    // still alive.
    target.ivRepair = null;
    target.tvHandleType = null;
    target.tvRepairDetail = null;
    target.tvRepairTime = null;
    target.tvRepairStatus = null;
    target.llRepairOrderinfo = null;
    target.llRepairUndo = null;
    target.llRepairComment = null;
    target.llRepairReview = null;
  }
}
