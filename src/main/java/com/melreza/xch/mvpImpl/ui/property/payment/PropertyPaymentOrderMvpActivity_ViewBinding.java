/*
 * Fills PropertyPaymentOrderMvpActivity's four view fields from views found by id under a root
 * view and routes pay-button clicks to onViewClicked. The one-argument constructor uses the
 * window's decor view as that root. unbind nulls the fields and removes the click listener.
 */
package com.melreza.xch.mvpImpl.ui.property.payment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class PropertyPaymentOrderMvpActivity_ViewBinding implements Unbinder {
    private PropertyPaymentOrderMvpActivity target;

    /**
     * Kept so unbind can detach the click listener from the button.
     */
    private View viewBtnToPayment;

    public PropertyPaymentOrderMvpActivity_ViewBinding(PropertyPaymentOrderMvpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PropertyPaymentOrderMvpActivity_ViewBinding(final PropertyPaymentOrderMvpActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view has another type.
        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.tvChoosenClips = Utils.findRequiredViewAsType(source, R.id.tv_choosen_clips, "field 'tvChoosenClips'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_to_payment, "field 'btnToPayment' and method 'onViewClicked'");
        target.btnToPayment = Utils.castView(view, R.id.btn_to_payment, "field 'btnToPayment'", Button.class);
        viewBtnToPayment = view;
        // The debouncing listener drops a repeat click that arrives before the first one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PropertyPaymentOrderMvpActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitlebar = null;
        target.tvChoosenClips = null;
        target.tvTotalAmount = null;
        target.btnToPayment = null;

        viewBtnToPayment.setOnClickListener(null);
        viewBtnToPayment = null;
    }
}
