/*
 * Assigns ElevatorBTCallActivity's view fields from a view tree and wires five views to the
 * activity's OnClick method, then undoes both in unbind. tvEndFloor is both a field and a click
 * target; the refresh, change, call and delete views are click targets only. Each click target is
 * also held in a private field solely so that unbind can detach its listener. The clicks pass
 * through DebouncingOnClickListener, which filters rapid repeated taps before they reach OnClick.
 */
package com.melreza.xch.view.elevator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import widget.xch.titlebar.MainTitleBar;

public class ElevatorBTCallActivity_ViewBinding implements Unbinder {
  private ElevatorBTCallActivity target;

  /**
   * These references exist only so unbind can remove the click listeners; the activity has no
   * fields for four of them.
   */
  private View tvEndFloorView;

  private View btnRefreshElevatorCardView;

  private View tvChangeElevatorView;

  private View tvCallElevatorView;

  private View ivDeleteRecordView;

  @UiThread
  public ElevatorBTCallActivity_ViewBinding(ElevatorBTCallActivity target) {
    // Uses the decor view, so the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElevatorBTCallActivity_ViewBinding(final ElevatorBTCallActivity target, View source) {
    this.target = target;

    // Reused for each view that carries a click binding, so that the view can be stored and given
    // a listener.
    View view;
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.llBlankElevator = Utils.findRequiredViewAsType(source, R.id.ll_blank_elevator, "field 'llBlankElevator'", LinearLayout.class);
    target.rlDefaultElevator = Utils.findRequiredViewAsType(source, R.id.rl_default_elevator, "field 'rlDefaultElevator'", RelativeLayout.class);
    target.tvDefaultElevatorName = Utils.findRequiredViewAsType(source, R.id.tv_default_elevator_name, "field 'tvDefaultElevatorName'", TextView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    // The description names both the field and the method; it only appears in the error raised if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_end_floor, "field 'tvEndFloor' and method 'OnClick'");
    target.tvEndFloor = Utils.castView(view, R.id.tv_end_floor, "field 'tvEndFloor'", TextView.class);
    tvEndFloorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners forward the clicked view p0 to the same OnClick method on the
        // activity.
        target.OnClick(p0);
      }
    });
    target.rcvCallRecord = Utils.findRequiredViewAsType(source, R.id.rcv_call_record, "field 'rcvCallRecord'", RecyclerView.class);
    target.llCallRecord = Utils.findRequiredViewAsType(source, R.id.ll_call_record, "field 'llCallRecord'", LinearLayout.class);
    // This and the following three views get a listener but are not assigned to any activity
    // field.
    view = Utils.findRequiredView(source, R.id.btn_refresh_elevator_card, "method 'OnClick'");
    btnRefreshElevatorCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_elevator, "method 'OnClick'");
    tvChangeElevatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_elevator, "method 'OnClick'");
    tvCallElevatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_record, "method 'OnClick'");
    ivDeleteRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ElevatorBTCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a repeated unbind hits the check
    // above and throws.
    this.target = null;

    target.tbTitlebar = null;
    target.llBlankElevator = null;
    target.rlDefaultElevator = null;
    target.tvDefaultElevatorName = null;
    target.ptrFrame = null;
    target.tvEndFloor = null;
    target.rcvCallRecord = null;
    target.llCallRecord = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, then the saved
    // views are released.
    tvEndFloorView.setOnClickListener(null);
    tvEndFloorView = null;
    btnRefreshElevatorCardView.setOnClickListener(null);
    btnRefreshElevatorCardView = null;
    tvChangeElevatorView.setOnClickListener(null);
    tvChangeElevatorView = null;
    tvCallElevatorView.setOnClickListener(null);
    tvCallElevatorView = null;
    ivDeleteRecordView.setOnClickListener(null);
    ivDeleteRecordView = null;
  }
}
