/*
 * Connects SelectServiceTypeDialog to its layout for ButterKnife. The constructor, run by
 * ButterKnife.bind in createView, fills the type list and cancel button fields and routes cancel
 * clicks to OnClick. unbind, called from the dialog's onDestroyView, clears those fields and the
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

public class SelectServiceTypeDialog_ViewBinding implements Unbinder {
    private SelectServiceTypeDialog target;

    private View btnCancelView;

    @UiThread
    public SelectServiceTypeDialog_ViewBinding(SelectServiceTypeDialog target, View source) {
        this.target = target;

        target.rcvSelectServiceTypes = Utils.findRequiredViewAsType(source, R.id.rcv_select_service_types, "field 'rcvSelectServiceTypes'", RecyclerView.class);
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
        SelectServiceTypeDialog target = this.target;
        // Nulling target on the first call makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvSelectServiceTypes = null;
        target.btnCancel = null;

        // Removing the listener stops the released button from holding a reference to the dialog.
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
    }
}
