/*
 * Fills PropertyPaymentIndexActivity's four view fields from a root view and routes add-house taps
 * to onViewClicked; unbind clears them again.
 */
package com.melreza.xch.view.property.paymentre;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import widget.xch.titlebar.MainTitleBar;

public class PropertyPaymentIndexActivity_ViewBinding implements Unbinder {
    private PropertyPaymentIndexActivity target;

    private View view7f0904d2;

    public PropertyPaymentIndexActivity_ViewBinding(PropertyPaymentIndexActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set, as
        // onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public PropertyPaymentIndexActivity_ViewBinding(final PropertyPaymentIndexActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing, naming the field in its message.
        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        view = Utils.findRequiredView(source, R.id.tv_add_house, "field 'tvAddHouse' and method 'onViewClicked'");
        target.tvAddHouse = Utils.castView(view, R.id.tv_add_house, "field 'tvAddHouse'", TextView.class);
        // Kept so that unbind can remove the click listener.
        view7f0904d2 = view;
        // Debouncing drops rapid repeat taps, so one burst of taps opens the picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rcvPaymentHouses = Utils.findRequiredViewAsType(source, R.id.rcv_payment_houses, "field 'rcvPaymentHouses'", RecyclerView.class);
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        PropertyPaymentIndexActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tbTitlebar = null;
        target.tvAddHouse = null;
        target.rcvPaymentHouses = null;
        target.ptrFrame = null;

        view7f0904d2.setOnClickListener(null);
        view7f0904d2 = null;
    }
}
