/*
 * Binds the two view fields of PropertyServiceFragment and releases them again. The constructor
 * finds rcv_service and ptr_frame in the given root and casts each one; if a view is missing or of
 * another type, the quoted field name appears in the error raised. unbind sets both fields and the
 * target to null.
 */
package com.melreza.xch.view.homepage.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PropertyServiceFragment_ViewBinding implements Unbinder {
    private PropertyServiceFragment target;

    @UiThread
    public PropertyServiceFragment_ViewBinding(PropertyServiceFragment target, View source) {
        this.target = target;

        target.rcvService = Utils.findRequiredViewAsType(source, R.id.rcv_service, "field 'rcvService'", RecyclerView.class);
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PropertyServiceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeat call hits the check above and
        // throws IllegalStateException.
        this.target = null;

        target.rcvService = null;
        target.ptrFrame = null;
    }
}
