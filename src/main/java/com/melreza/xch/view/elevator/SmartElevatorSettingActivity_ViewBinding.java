/*
 * Connects SmartElevatorSettingActivity's three view fields and its OnClick handler to views in
 * the layout, and undoes this on unbind. The one-argument constructor searches the window's decor
 * view. Each click listener is debounced and forwards the view to OnClick, which acts on its id.
 */
package com.melreza.xch.view.elevator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class SmartElevatorSettingActivity_ViewBinding implements Unbinder {
  private SmartElevatorSettingActivity target;

  private View viewBack;

  private View viewRefreshElevatorCard;

  public SmartElevatorSettingActivity_ViewBinding(SmartElevatorSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmartElevatorSettingActivity_ViewBinding(final SmartElevatorSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of another type; the quoted string names the
    // field in that message.
    target.rcvElevatorCards = Utils.findRequiredViewAsType(source, R.id.rcv_elevator_cards, "field 'rcvElevatorCards'", RecyclerView.class);
    target.llNoContent = Utils.findRequiredView(source, R.id.ll_no_content, "field 'llNoContent'");
    target.swShake = Utils.findRequiredViewAsType(source, R.id.sw_shake, "field 'swShake'", Switch.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh_elevator_card, "method 'OnClick'");
    viewRefreshElevatorCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SmartElevatorSettingActivity target = this.target;
    // Because target is nulled on the first unbind, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvElevatorCards = null;
    target.llNoContent = null;
    target.swShake = null;

    // Clearing the listeners stops the views from holding on to the activity after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRefreshElevatorCard.setOnClickListener(null);
    viewRefreshElevatorCard = null;
  }
}
