/*
 * Fills the three view fields of an ElevatorCallRecordAdapter.ViewHolder from its item view and
 * nulls them on unbind. There is only the two-argument constructor, because the holder passes its
 * own itemView as the source. A repeated unbind throws, because the target reference is cleared on
 * the first call.
 */
package com.melreza.xch.view.elevator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class ElevatorCallRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ElevatorCallRecordAdapter.ViewHolder target;

  @UiThread
  public ElevatorCallRecordAdapter$ViewHolder_ViewBinding(ElevatorCallRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvRecordElevatorName = Utils.findRequiredViewAsType(source, R.id.tv_record_elevator_name, "field 'tvRecordElevatorName'", TextView.class);
    // Looked up as a TextView to match the field type declared in the holder; a view of another
    // type under this id fails the required lookup.
    target.ivRecordCall = Utils.findRequiredViewAsType(source, R.id.iv_record_call, "field 'ivRecordCall'", TextView.class);
    target.ivElevatorRecord = Utils.findRequiredViewAsType(source, R.id.iv_elevator_record, "field 'ivElevatorRecord'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElevatorCallRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above catches a second unbind.
    this.target = null;

    target.tvRecordElevatorName = null;
    target.ivRecordCall = null;
    target.ivElevatorRecord = null;
  }
}
