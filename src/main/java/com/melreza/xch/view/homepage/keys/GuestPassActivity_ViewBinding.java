/*
 * Binds the title bar, key list and pull frame of GuestPassActivity by view id and clears them
 * again on unbind.
 */
package com.melreza.xch.view.homepage.keys;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import widget.xch.titlebar.MainTitleBar;

public class GuestPassActivity_ViewBinding implements Unbinder {
    private GuestPassActivity target;

    public GuestPassActivity_ViewBinding(GuestPassActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public GuestPassActivity_ViewBinding(GuestPassActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the view is absent or has
        // another type.
        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.rcvKeys = Utils.findRequiredViewAsType(source, R.id.rcv_keys, "field 'rcvKeys'", RecyclerView.class);
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        GuestPassActivity target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitlebar = null;
        target.rcvKeys = null;
        target.ptrFrame = null;
    }
}
