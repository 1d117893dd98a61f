/*
 * Binds ElevatorMethodActivity's title bar and settings button fields. It also attaches one
 * debouncing click listener to each of the remote, Bluetooth and QR-code layouts. All three
 * listeners forward to the same OnClick, which tells them apart by view id. unbind clears the
 * fields and removes each listener, and can run only once.
 */
package com.melreza.xch.view.elevator;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class ElevatorMethodActivity_ViewBinding implements Unbinder {
    private ElevatorMethodActivity target;

    private View view7f0902a1;
    private View view7f09029c;
    private View view7f0902a0;

    public ElevatorMethodActivity_ViewBinding(ElevatorMethodActivity target) {
        // The decor view serves as the root, so ids anywhere in the window's layout are searched.
        this(target, target.getWindow().getDecorView());
    }

    public ElevatorMethodActivity_ViewBinding(final ElevatorMethodActivity target, View source) {
        this.target = target;

        View view;
        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.btnElevatorSystemSetting = Utils.findRequiredViewAsType(source, R.id.btn_elevator_system_setting, "field 'btnElevatorSystemSetting'", Button.class);
        // Each of the three layouts gets its own listener instance and stored reference, so unbind
        // can detach each one individually.
        view = Utils.findRequiredView(source, R.id.ll_elevator_remote, "method 'OnClick'");
        view7f0902a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_elevator_bt, "method 'OnClick'");
        view7f09029c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_elevator_qrcode, "method 'OnClick'");
        view7f0902a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ElevatorMethodActivity target = this.target;
        // Calling unbind again after a successful unbind throws instead of failing silently on
        // null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitlebar = null;
        target.btnElevatorSystemSetting = null;

        // Listeners are cleared before the references are nulled; each anonymous listener captures
        // the activity, so leaving one attached would keep the activity reachable from the view.
        view7f0902a1.setOnClickListener(null);
        view7f0902a1 = null;
        view7f09029c.setOnClickListener(null);
        view7f09029c = null;
        view7f0902a0.setOnClickListener(null);
        view7f0902a0 = null;
    }
}
