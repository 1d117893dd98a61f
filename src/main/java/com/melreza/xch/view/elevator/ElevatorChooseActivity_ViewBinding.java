/*
 * Binds ElevatorChooseActivity's title bar and elevator-card list fields from a view tree and
 * sends taps on the refresh-card button to the activity's OnClick. unbind later reverses every
 * binding made by the two-argument constructor.
 */
package com.melreza.xch.view.elevator;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class ElevatorChooseActivity_ViewBinding implements Unbinder {
    private ElevatorChooseActivity target;

    private View view7f0900ce;

    public ElevatorChooseActivity_ViewBinding(ElevatorChooseActivity target) {
        // The window's decor view is used as the lookup root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public ElevatorChooseActivity_ViewBinding(final ElevatorChooseActivity target, View source) {
        this.target = target;

        View view;
        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.rcvElevatorCards = Utils.findRequiredViewAsType(source, R.id.rcv_elevator_cards, "field 'rcvElevatorCards'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_refresh_elevator_card, "method 'OnClick'");
        view7f0900ce = view;
        // DebouncingOnClickListener filters rapid repeated taps, so a double tap on refresh
        // reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ElevatorChooseActivity target = this.target;
        // A second unbind call fails loudly because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitlebar = null;
        target.rcvElevatorCards = null;

        // The listener is detached before the reference is dropped, so the button no longer holds
        // the anonymous listener and, through it, the activity.
        view7f0900ce.setOnClickListener(null);
        view7f0900ce = null;
    }
}
