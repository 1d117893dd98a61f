/*
 * Assigns the fragment's rcvAuths and ptrFrame from the root view passed by ButterKnife.bind(this,
 * root), and nulls them on unbind. Utils.findRequiredViewAsType fails when a view is missing or
 * has the wrong type.
 */
package com.melreza.xch.mvpImpl.ui.index.message;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DoorkeyAuthsMvpFragment_ViewBinding implements Unbinder {
    private DoorkeyAuthsMvpFragment target;

    @UiThread
    public DoorkeyAuthsMvpFragment_ViewBinding(DoorkeyAuthsMvpFragment target, View source) {
        this.target = target;

        target.rcvAuths = Utils.findRequiredViewAsType(source, R.id.rcv_auths, "field 'rcvAuths'", RecyclerView.class);
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        DoorkeyAuthsMvpFragment target = this.target;
        // Clearing target makes a second unbind throw IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvAuths = null;
        target.ptrFrame = null;
    }
}
