/*
 * Connects SelectHousePretimeDialog to its layout for ButterKnife. The constructor runs when the
 * dialog calls ButterKnife.bind: it fills the two RecyclerView fields and the cancel button field,
 * and routes cancel clicks to OnClick. unbind, called from the dialog's onDestroyView, clears
 * those fields and the listener again.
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

public class SelectHousePretimeDialog_ViewBinding implements Unbinder {
    private SelectHousePretimeDialog target;

    private View btnCancelView;

    @UiThread
    public SelectHousePretimeDialog_ViewBinding(SelectHousePretimeDialog target, View source) {
        this.target = target;

        target.rcvSelectDate = Utils.findRequiredViewAsType(source, R.id.rcv_select_date, "field 'rcvSelectDate'", RecyclerView.class);
        target.rcvSelectPretime = Utils.findRequiredViewAsType(source, R.id.rcv_select_pretime, "field 'rcvSelectPretime'", RecyclerView.class);
        View view;
        // If the layout lacks this id, binding fails with a message naming both the field and the
        // method.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'OnClick'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
        btnCancelView = view;
        // The debouncing listener ignores a repeat click that arrives while an earlier one is
        // still being handled. This keeps a double tap from running OnClick, and its dismiss,
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectHousePretimeDialog target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvSelectDate = null;
        target.rcvSelectPretime = null;
        target.btnCancel = null;

        // The listener is removed so the released button no longer refers back to the dialog.
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
    }
}
