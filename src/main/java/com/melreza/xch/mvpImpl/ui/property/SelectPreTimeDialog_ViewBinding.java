/*
 * Connects a SelectPreTimeDialog to its inflated layout. The constructor looks up the two lists
 * and the cancel button in the source view, stores them in the dialog's fields, and sends cancel
 * clicks to OnClick through a debouncing listener. unbind undoes this: it nulls the fields and
 * removes the click listener. A second unbind call throws, because the target is cleared on the
 * first.
 */
package com.melreza.xch.mvpImpl.ui.property;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class SelectPreTimeDialog_ViewBinding implements Unbinder {
    private SelectPreTimeDialog target;

    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View viewBtnCancel;

    public SelectPreTimeDialog_ViewBinding(final SelectPreTimeDialog target, View source) {
        this.target = target;

        target.rcvSelectDate = Utils.findRequiredViewAsType(source, R.id.rcv_select_date, "field 'rcvSelectDate'", RecyclerView.class);
        target.rcvSelectPretime = Utils.findRequiredViewAsType(source, R.id.rcv_select_pretime, "field 'rcvSelectPretime'", RecyclerView.class);
        View view;
        // The description string appears in the error that is thrown when the id is not in the
        // layout.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'OnClick'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
        viewBtnCancel = view;
        // The debouncing listener swallows rapid repeat taps, so a single tap does not run OnClick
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
        SelectPreTimeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so a repeated call reaches the exception
        // above.
        this.target = null;

        target.rcvSelectDate = null;
        target.rcvSelectPretime = null;
        target.btnCancel = null;

        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;

    }
}
