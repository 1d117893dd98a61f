/*
 * Wires the activity's layout to its fields and routes clicks on the five text views and the
 * commit button to onViewClicked. The two-argument constructor looks up each view by id under the
 * given root and fails if a view is absent or of the wrong type. It stores each view in the
 * activity's field, keeps its own reference to each clicked view, and attaches a
 * DebouncingOnClickListener. unbind undoes this by nulling the activity's fields and detaching
 * every listener. ButterKnife.bind(this) in onCreate returns this class as the Unbinder.
 */
package com.melreza.xch.view.house.tab.tabparking;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class AddParkingLotActivity_ViewBinding implements Unbinder {
  private AddParkingLotActivity target;

  /**
   * References to the clickable views are kept so unbind can remove their listeners; the title bar
   * has no listener here and is not kept.
   */
  private View parkingNameView;

  private View parkingLotNameView;

  private View startTimeView;

  private View endTimeView;

  private View carNoView;

  private View commitView;

  public AddParkingLotActivity_ViewBinding(AddParkingLotActivity target) {
    // The window's decor view is the root of the whole window, so every content id can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  public AddParkingLotActivity_ViewBinding(final AddParkingLotActivity target, View source) {
    this.target = target;

    // The title bar gets only a field; its clicks reach the activity through
    // setOnTitleBarListener.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_parking_name, "field 'tvParkingName' and method 'onViewClicked'");
    target.tvParkingName = Utils.castView(view, R.id.tv_parking_name, "field 'tvParkingName'", TextView.class);
    parkingNameView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_parking_lot_name, "field 'tvParkingLotName' and method 'onViewClicked'");
    target.tvParkingLotName = Utils.castView(view, R.id.tv_parking_lot_name, "field 'tvParkingLotName'", TextView.class);
    parkingLotNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_no, "field 'tvCarNo' and method 'onViewClicked'");
    target.tvCarNo = Utils.castView(view, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    carNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The commit button is found only to attach the click handler; the activity has no field for
    // it.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddParkingLotActivity target = this.target;
    // A null target means unbind already ran, and a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tvParkingName = null;
    target.tvParkingLotName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvCarNo = null;

    // Removing each listener ends the view's reference to the activity that the click handler
    // held.
    parkingNameView.setOnClickListener(null);
    parkingNameView = null;
    parkingLotNameView.setOnClickListener(null);
    parkingLotNameView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    carNoView.setOnClickListener(null);
    carNoView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
