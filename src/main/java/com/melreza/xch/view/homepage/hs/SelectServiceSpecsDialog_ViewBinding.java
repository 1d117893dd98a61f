/*
 * Connects SelectServiceSpecsDialog to its layout for ButterKnife. The constructor, run by
 * ButterKnife.bind in the dialog's createView, fills the spec list and cancel button fields and
 * routes cancel clicks to OnClick. unbind, called from onDestroyView, clears those fields and the
 * click listener.
 */
package com.melreza.xch.view.homepage.hs;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class SelectServiceSpecsDialog_ViewBinding implements Unbinder {
    private SelectServiceSpecsDialog target;

    private View btnCancelView;

    @UiThread
    public SelectServiceSpecsDialog_ViewBinding(SelectServiceSpecsDialog target, View source) {
        this.target = target;

        target.rcvSelectSpecs = Utils.findRequiredViewAsType(source, R.id.rcv_select_specs, "field 'rcvSelectSpecs'", RecyclerView.class);
        View view;
        // A missing btn_cancel id makes binding fail with a message naming the field and the
        // method.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'OnClick'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
        btnCancelView = view;
        // Debouncing ignores a repeat click that arrives while one is being handled, so a double
        // tap does not call OnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectServiceSpecsDialog target = this.target;
        // Nulling target on the first call makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvSelectSpecs = null;
        target.btnCancel = null;

        // Removing the listener stops the released button from holding a reference to the dialog.
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
    }
}
