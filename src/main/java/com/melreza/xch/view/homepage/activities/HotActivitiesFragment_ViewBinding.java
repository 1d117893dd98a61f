/*
 * Links HotActivitiesFragment's list and refresh-layout fields to the views with matching ids in
 * the inflated layout, and sets both fields back to null when unbind is called.
 */
package com.melreza.xch.view.homepage.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HotActivitiesFragment_ViewBinding implements Unbinder
{
    private HotActivitiesFragment target;

    @UiThread
    public HotActivitiesFragment_ViewBinding(HotActivitiesFragment target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type.
        target.rcvHotEvents = Utils.findRequiredViewAsType(source, R.id.rcv_hot_events, "field 'rcvHotEvents'", RecyclerView.class);
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind()
    {
        HotActivitiesFragment target = this.target;
        // A second unbind throws; the fragment calls unbind once, from onDestroyView.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rcvHotEvents = null;
        target.ptrFrame = null;
    }
}
