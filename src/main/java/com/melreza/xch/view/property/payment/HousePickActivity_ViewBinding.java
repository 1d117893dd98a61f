/*
 * Sets HousePickActivity's title bar and house list fields from its layout and wires the add-house
 * text to onViewClicked. The add-house view has no activity field and is kept here only so unbind
 * can remove its listener. unbind then nulls everything and throws if called again.
 */
package com.melreza.xch.view.property.payment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class HousePickActivity_ViewBinding implements Unbinder {
    private HousePickActivity target;

    private View view2131297490;

    public HousePickActivity_ViewBinding(HousePickActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HousePickActivity_ViewBinding(final HousePickActivity target, View source) {
        this.target = target;

        View view;
        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.rcvHouses = Utils.findRequiredViewAsType(source, R.id.rcv_houses, "field 'rcvHouses'", RecyclerView.class);
        // The description names only the method, since this view is found for its click alone.
        view = Utils.findRequiredView(source, R.id.tv_add_house, "method 'onViewClicked'");
        view2131297490 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HousePickActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tbTitlebar = null;
        target.rcvHouses = null;

        // Removing the listener drops the reference chain from the view to the activity captured
        // in the constructor.
        view2131297490.setOnClickListener(null);
        view2131297490 = null;
    }
}
