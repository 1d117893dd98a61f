package com.melreza.xch.view.elevator;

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

/**
 * Binds ElevatorQRCodeCallActivity's @BindView fields and routes its @OnClick views to OnClick
 * (no annotation processor runs in this build).
 */
public class ElevatorQRCodeCallActivity_ViewBinding implements Unbinder {
  private ElevatorQRCodeCallActivity target;

  private View[] clickViews;

  public ElevatorQRCodeCallActivity_ViewBinding(ElevatorQRCodeCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ElevatorQRCodeCallActivity_ViewBinding(final ElevatorQRCodeCallActivity target, View source) {
    this.target = target;
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.rcvCallRecord = Utils.findRequiredViewAsType(source, R.id.rcv_call_record, "field 'rcvCallRecord'", RecyclerView.class);
    target.llCallRecord = Utils.findRequiredViewAsType(source, R.id.ll_call_record, "field 'llCallRecord'", LinearLayout.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.llBlankElevator = Utils.findRequiredViewAsType(source, R.id.ll_blank_elevator, "field 'llBlankElevator'", LinearLayout.class);
    target.rlDefaultElevator = Utils.findRequiredViewAsType(source, R.id.rl_default_elevator, "field 'rlDefaultElevator'", RelativeLayout.class);
    target.tvDefaultElevatorName = Utils.findRequiredViewAsType(source, R.id.tv_default_elevator_name, "field 'tvDefaultElevatorName'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_end_floor, "field 'tvEndFloor' and method 'OnClick'");
    target.tvEndFloor = Utils.castView(view, R.id.tv_end_floor, "field 'tvEndFloor'", TextView.class);
    clickViews = new View[]{
        view,
        Utils.findRequiredView(source, R.id.btn_refresh_elevator_card, "method 'OnClick'"),
        Utils.findRequiredView(source, R.id.iv_delete_record, "method 'OnClick'"),
        Utils.findRequiredView(source, R.id.tv_change_elevator, "method 'OnClick'"),
        Utils.findRequiredView(source, R.id.tv_call_elevator, "method 'OnClick'")};
    for (View clickView : clickViews) {
      clickView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    ElevatorQRCodeCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tvEndFloor = null;
    target.rcvCallRecord = null;
    target.llCallRecord = null;
    target.ptrFrame = null;
    target.llBlankElevator = null;
    target.rlDefaultElevator = null;
    target.tvDefaultElevatorName = null;

    for (View clickView : clickViews) {
      clickView.setOnClickListener(null);
    }
    clickViews = null;
  }
}
