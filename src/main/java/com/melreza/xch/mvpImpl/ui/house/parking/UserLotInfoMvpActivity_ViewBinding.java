/*
 * Puts the parking-lot info screen's views into the activity's fields and sends debounced clicks
 * on the change-car text to the activity's OnClick; unbind undoes all of it. The one-argument
 * constructor searches the window's decor view, so it only finds the views after the activity has
 * set its content view. unbind works only once, because it clears target first and throws on any
 * later call.
 */
package com.melreza.xch.mvpImpl.ui.house.parking;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class UserLotInfoMvpActivity_ViewBinding implements Unbinder {
  private UserLotInfoMvpActivity target;

  /**
   * Kept apart from target.tvChangeCar so unbind can still remove the click listener after the
   * activity's field has been set to null.
   */
  private View viewTvChangeCar;

  public UserLotInfoMvpActivity_ViewBinding(UserLotInfoMvpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserLotInfoMvpActivity_ViewBinding(final UserLotInfoMvpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.tvParkingLotName = Utils.findRequiredViewAsType(source, R.id.tv_parkinglot_name, "field 'tvParkingLotName'", TextView.class);
    target.tvParkinglotId = Utils.findRequiredViewAsType(source, R.id.tv_parkinglot_id, "field 'tvParkinglotId'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvValidTime = Utils.findRequiredViewAsType(source, R.id.tv_valid_time, "field 'tvValidTime'", TextView.class);
    target.tvInvalidTime = Utils.findRequiredViewAsType(source, R.id.tv_invalid_time, "field 'tvInvalidTime'", TextView.class);
    target.tvParkingStatus = Utils.findRequiredViewAsType(source, R.id.tv_parking_status, "field 'tvParkingStatus'", TextView.class);
    // A single lookup feeds both the field and the click handler, so its error text names both.
    view = Utils.findRequiredView(source, R.id.tv_change_car, "field 'tvChangeCar' and method 'OnClick'");
    target.tvChangeCar = Utils.castView(view, R.id.tv_change_car, "field 'tvChangeCar'", TextView.class);
    viewTvChangeCar = view;
    // The debouncing listener ignores taps that arrive while an earlier click is still being
    // handled, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserLotInfoMvpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.tvParkingLotName = null;
    target.tvParkinglotId = null;
    target.tvUserName = null;
    target.tvCarNum = null;
    target.tvValidTime = null;
    target.tvInvalidTime = null;
    target.tvParkingStatus = null;
    target.tvChangeCar = null;

    // Clearing the listener drops the anonymous listener's hold on the activity it was bound to.
    viewTvChangeCar.setOnClickListener(null);
    viewTvChangeCar = null;
  }
}
