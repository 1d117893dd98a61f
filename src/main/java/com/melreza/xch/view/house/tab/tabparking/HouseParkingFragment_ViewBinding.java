/*
 * Connects the fragment's two view fields to views from the inflated layout, looked up by id.
 * unbind nulls them and may run only once.
 */
package com.melreza.xch.view.house.tab.tabparking;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HouseParkingFragment_ViewBinding implements Unbinder {
    private HouseParkingFragment target;

    public HouseParkingFragment_ViewBinding(HouseParkingFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the requested type.
        target.rcvMyLots = Utils.findRequiredViewAsType(source, R.id.rcv_parking_lots, "field 'rcvMyLots'", RecyclerView.class);
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        HouseParkingFragment target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvMyLots = null;
        target.ptrFrame = null;
    }
}
