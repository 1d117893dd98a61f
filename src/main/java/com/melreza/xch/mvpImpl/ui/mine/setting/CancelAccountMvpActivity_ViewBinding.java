/*
 * Binds the cancel-account activity's views: the constructor looks up each field in the source
 * view and fails when a view is missing or has the wrong type, and it wires the rule text and the
 * confirm button to onViewClicked. unbind undoes all of this and may run only once.
 */
package com.melreza.xch.mvpImpl.ui.mine.setting;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class CancelAccountMvpActivity_ViewBinding implements Unbinder {
    private CancelAccountMvpActivity target;

    private View tvCancleRuleView;
    private View btnConfirmCancelView;

    public CancelAccountMvpActivity_ViewBinding(CancelAccountMvpActivity target) {
        // Uses the window's decor view, so it only works once the content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public CancelAccountMvpActivity_ViewBinding(final CancelAccountMvpActivity target, View source) {
        this.target = target;

        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.cbCancelCheck = Utils.findRequiredViewAsType(source, R.id.cb_cancel_check, "field 'cbCancelCheck'", CheckBox.class);
        target.flWebview = Utils.findRequiredViewAsType(source, R.id.fl_webview, "field 'flWebview'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancle_rule, "field 'tvCancleRule' and method 'onViewClicked'");
        target.tvCancleRule = Utils.castView(view, R.id.tv_cancle_rule, "field 'tvCancleRule'", TextView.class);
        tvCancleRuleView = view;
        // A debouncing listener merges rapid repeated taps, so onViewClicked is not run twice for
        // one burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm_cancel, "field 'btnConfirmCancel' and method 'onViewClicked'");
        target.btnConfirmCancel = Utils.castView(view, R.id.btn_confirm_cancel, "field 'btnConfirmCancel'", Button.class);
        btnConfirmCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CancelAccountMvpActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitlebar = null;
        target.cbCancelCheck = null;
        target.flWebview = null;
        target.tvCancleRule = null;
        target.btnConfirmCancel = null;

        // The views are kept in this object so their listeners can still be removed after the
        // activity's fields have been cleared.
        tvCancleRuleView.setOnClickListener(null);
        tvCancleRuleView = null;
        btnConfirmCancelView.setOnClickListener(null);
        btnConfirmCancelView = null;
    }
}
