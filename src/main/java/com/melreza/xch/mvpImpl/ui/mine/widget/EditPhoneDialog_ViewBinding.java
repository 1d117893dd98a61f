/*
 * Wires EditPhoneDialog's two inputs and its code button to fields, and sends clicks on the code
 * button, close icon and confirm button to onViewClicked through debouncing listeners. The code
 * button is looked up once and serves both as a field and as a click target. The three clickable
 * views are kept so unbind can remove their listeners. unbind nulls the fields and view references
 * and throws if it is called twice.
 */
package com.melreza.xch.mvpImpl.ui.mine.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class EditPhoneDialog_ViewBinding implements Unbinder {
    private EditPhoneDialog target;

    private View view7f0900ae;
    private View view7f090220;
    private View view7f090098;

    @UiThread
    public EditPhoneDialog_ViewBinding(final EditPhoneDialog target, View source) {
        this.target = target;

        target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
        target.etInputVericode = Utils.findRequiredViewAsType(source, R.id.et_input_vericode, "field 'etInputVericode'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_get_verycode, "field 'btnGetVerycode' and method 'onViewClicked'");
        // castView checks that the view already found is a Button, so the one object serves as the
        // field and as the click target.
        target.btnGetVerycode = Utils.castView(view, R.id.btn_get_verycode, "field 'btnGetVerycode'", Button.class);
        view7f0900ae = view;
        // Debouncing drops rapid repeat taps, so one fast double tap cannot request the code
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit_cancel, "method 'onViewClicked'");
        view7f090220 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm_edit, "method 'onViewClicked'");
        view7f090098 = view;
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
        EditPhoneDialog target = this.target;
        // target is nulled on the first call, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInputPhone = null;
        target.etInputVericode = null;
        target.btnGetVerycode = null;

        // Listeners are removed before the references are dropped, so the views no longer send
        // clicks to a dialog whose fields are now null.
        view7f0900ae.setOnClickListener(null);
        view7f0900ae = null;
        view7f090220.setOnClickListener(null);
        view7f090220 = null;
        view7f090098.setOnClickListener(null);
        view7f090098 = null;
    }
}
