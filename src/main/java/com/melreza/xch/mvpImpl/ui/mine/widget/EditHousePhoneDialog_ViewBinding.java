/*
 * Connects EditHousePhoneDialog's phone field and its cancel and confirm buttons to the layout
 * rooted at source, and routes both clicks to onViewClicked through debouncing listeners. The
 * button views are kept in fields so unbind can detach those listeners. unbind also clears the
 * input field and throws on a second call.
 */
package com.melreza.xch.mvpImpl.ui.mine.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class EditHousePhoneDialog_ViewBinding implements Unbinder {
    private EditHousePhoneDialog target;

    private View view7f09008c;
    private View view7f090095;

    @UiThread
    public EditHousePhoneDialog_ViewBinding(final EditHousePhoneDialog target, View source) {
        this.target = target;

        target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        view7f09008c = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap on a button
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        view7f090095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditHousePhoneDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInputPhone = null;

        // Listeners are detached before the references are dropped, so the buttons no longer hold
        // the dialog through them.
        view7f09008c.setOnClickListener(null);
        view7f09008c = null;
        view7f090095.setOnClickListener(null);
        view7f090095 = null;
    }
}
