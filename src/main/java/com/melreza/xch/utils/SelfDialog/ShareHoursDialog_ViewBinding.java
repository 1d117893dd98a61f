/*
 * Binds the hours dialog's views to its fields by id and routes both button clicks to its
 * onViewClicked. ButterKnife.bind in the dialog's onCreateView creates this class from the name
 * pattern of the target class. The returned Unbinder is kept for onDestroyView. unbind reverses
 * every step: it clears the fields, removes the click listeners and refuses a second call.
 */
package com.melreza.xch.utils.SelfDialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class ShareHoursDialog_ViewBinding implements Unbinder {
    private ShareHoursDialog target;

    /**
     * These keep the two clickable views so unbind can remove their listeners after the target's
     * fields are cleared.
     */
    private View view2131296396;
    private View view2131296405;

    @UiThread public ShareHoursDialog_ViewBinding(final ShareHoursDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type; the quoted
        // description names the field in the error message.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'",
                TextView.class);
        target.messageTv = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTv'",
                TextView.class);
        target.rgHours = Utils.findRequiredViewAsType(source, R.id.rg_hours, "field 'rgHours'",
                RadioGroup.class);
        target.rbHours2 = Utils.findRequiredViewAsType(source, R.id.rb_hours_2, "field 'rbHours2'",
                RadioButton.class);
        target.rbHours4 = Utils.findRequiredViewAsType(source, R.id.rb_hours_4, "field 'rbHours4'",
                RadioButton.class);
        target.rbHours8 = Utils.findRequiredViewAsType(source, R.id.rb_hours_8, "field 'rbHours8'",
                RadioButton.class);
        // The cancel button serves both a field and the click method. So it is found untyped
        // first, then cast for the field and also given a listener.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method " +
                "'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'",
                Button.class);
        view2131296396 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled. A fast double tap therefore calls onViewClicked, and with it dismiss, only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method " +
                "'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'",
                Button.class);
        view2131296405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override public void unbind() {
        ShareHoursDialog target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.messageTv = null;
        target.rgHours = null;
        target.rbHours2 = null;
        target.rbHours4 = null;
        target.rbHours8 = null;
        target.btnCancel = null;
        target.btnConfirm = null;

        // Removing the listeners drops the anonymous classes' references to the dialog, which is
        // then no longer held through its views.
        view2131296396.setOnClickListener(null);
        view2131296396 = null;
        view2131296405.setOnClickListener(null);
        view2131296405 = null;
    }
}
