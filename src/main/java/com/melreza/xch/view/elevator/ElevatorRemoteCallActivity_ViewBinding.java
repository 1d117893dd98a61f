/*
 * Connects ElevatorRemoteCallActivity to its layout. The constructor looks up each bound view by
 * id, stores it in the activity's fields and gives six views click listeners that forward to the
 * activity's OnClick. The clickable views are also kept in this object's own View fields, so
 * unbind can detach their listeners. unbind clears the activity fields and the listeners, and it
 * can run only once, because it nulls target and throws on a second call.
 */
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

public class ElevatorRemoteCallActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which treats null as already unbound.
   */
  private ElevatorRemoteCallActivity target;

  private View view2131296462;

  private View view2131296798;

  private View view2131297519;

  private View view2131297536;

  private View view2131297591;

  private View view2131297814;

  /**
   * Searches from the activity window's decor view, so any view in the activity's layout can be
   * found.
   */
  public ElevatorRemoteCallActivity_ViewBinding(ElevatorRemoteCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ElevatorRemoteCallActivity_ViewBinding(final ElevatorRemoteCallActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the field's name when the id is absent or the view has
    // another type, so a layout that drops one of these ids fails at bind time.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.llBlankElevator = Utils.findRequiredViewAsType(source, R.id.ll_blank_elevator, "field 'llBlankElevator'", LinearLayout.class);
    target.rlDefaultElevator = Utils.findRequiredViewAsType(source, R.id.rl_default_elevator, "field 'rlDefaultElevator'", RelativeLayout.class);
    target.tvDefaultElevatorName = Utils.findRequiredViewAsType(source, R.id.tv_default_elevator_name, "field 'tvDefaultElevatorName'", TextView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    // Both floor labels are looked up once, then cast into their fields and given listeners,
    // because each is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_start_floor, "field 'tvStartFloor' and method 'OnClick'");
    target.tvStartFloor = Utils.castView(view, R.id.tv_start_floor, "field 'tvStartFloor'", TextView.class);
    view2131297814 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous debounced click has
    // been released, so a rapid double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_floor, "field 'tvEndFloor' and method 'OnClick'");
    target.tvEndFloor = Utils.castView(view, R.id.tv_end_floor, "field 'tvEndFloor'", TextView.class);
    view2131297591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rcvCallRecord = Utils.findRequiredViewAsType(source, R.id.rcv_call_record, "field 'rcvCallRecord'", RecyclerView.class);
    target.llCallRecord = Utils.findRequiredViewAsType(source, R.id.ll_call_record, "field 'llCallRecord'", LinearLayout.class);
    // These four views are bound only for clicks and not to activity fields, so only this object's
    // fields keep them.
    view = Utils.findRequiredView(source, R.id.btn_refresh_elevator_card, "method 'OnClick'");
    view2131296462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_elevator, "method 'OnClick'");
    view2131297536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_elevator, "method 'OnClick'");
    view2131297519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_record, "method 'OnClick'");
    view2131296798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ElevatorRemoteCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call throws at the check above instead of
    // working on a released activity.
    this.target = null;

    target.tbTitlebar = null;
    target.llBlankElevator = null;
    target.rlDefaultElevator = null;
    target.tvDefaultElevatorName = null;
    target.ptrFrame = null;
    target.tvStartFloor = null;
    target.tvEndFloor = null;
    target.rcvCallRecord = null;
    target.llCallRecord = null;

    // Removing each listener stops the views from keeping a reference back to the activity through
    // the click callbacks.
    view2131297814.setOnClickListener(null);
    view2131297814 = null;
    view2131297591.setOnClickListener(null);
    view2131297591 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131297536.setOnClickListener(null);
    view2131297536 = null;
    view2131297519.setOnClickListener(null);
    view2131297519 = null;
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
  }
}
