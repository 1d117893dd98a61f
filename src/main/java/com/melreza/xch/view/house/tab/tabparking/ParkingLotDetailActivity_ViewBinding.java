/*
 * Connects the detail screen's view fields to the activity's views by id. It also attaches a click
 * listener on the change-car view that forwards to the activity's OnClick. unbind nulls every
 * field and removes that listener, and it may run only once.
 */
package com.melreza.xch.view.house.tab.tabparking;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class ParkingLotDetailActivity_ViewBinding implements Unbinder {

    private ParkingLotDetailActivity target;

    /**
     * Kept separately because unbind nulls target's field but still has to detach the listener
     * from this view.
     */
    private View view7f0904ff;

    public ParkingLotDetailActivity_ViewBinding(ParkingLotDetailActivity target) {
        // Uses the window's decor view as the lookup root, so setContentView must be called before
        // binding, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    public ParkingLotDetailActivity_ViewBinding(ParkingLotDetailActivity target, View source) {
        this.target = target;

        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.tvParkingLotName = Utils.findRequiredViewAsType(source, R.id.tv_parkinglot_name, "field 'tvParkingLotName'", TextView.class);
        target.tvParkinglotId = Utils.findRequiredViewAsType(source, R.id.tv_parkinglot_id, "field 'tvParkinglotId'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
        target.tvValidTime = Utils.findRequiredViewAsType(source, R.id.tv_valid_time, "field 'tvValidTime'", TextView.class);
        target.tvInvalidTime = Utils.findRequiredViewAsType(source, R.id.tv_invalid_time, "field 'tvInvalidTime'", TextView.class);
        target.tvParkingStatus = Utils.findRequiredViewAsType(source, R.id.tv_parking_status, "field 'tvParkingStatus'", TextView.class);
        // Looked up untyped first so the same view can serve both as the field and as the click
        // source.
        View view = Utils.findRequiredView(source, R.id.tv_change_car, "field 'tvChangeCar' and method 'OnClick'");
        target.tvChangeCar = Utils.castView(view, R.id.tv_change_car, "field 'tvChangeCar'", TextView.class);
        view7f0904ff = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before passing one on to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ParkingLotDetailActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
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

        // Removing the listener drops its reference to the activity.
        view7f0904ff.setOnClickListener(null);
        view7f0904ff = null;
    }
}
