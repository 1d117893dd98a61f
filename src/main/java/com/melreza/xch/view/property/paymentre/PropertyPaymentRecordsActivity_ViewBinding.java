/*
 * Connects the activity's fields to the views in its inflated layout and sends clicks on the type
 * and time labels to onViewClicked. Each view is found by id, and a missing required view makes
 * binding fail. unbind undoes this by clearing the fields and the two click listeners, and a
 * second call throws.
 */
package com.melreza.xch.view.property.paymentre;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import widget.xch.titlebar.MainTitleBar;

public class PropertyPaymentRecordsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which marks the bindings as already
     * cleared.
     */
    private PropertyPaymentRecordsActivity target;

    /**
     * The two clickable views are kept here so that unbind can detach their listeners.
     */
    private View view7f090635;
    private View view7f090624;

    @UiThread
    public PropertyPaymentRecordsActivity_ViewBinding(PropertyPaymentRecordsActivity target) {
        // This searches the window's whole decor view, so the activity must call setContentView
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PropertyPaymentRecordsActivity_ViewBinding(final PropertyPaymentRecordsActivity target,
                                                      View source) {
        this.target = target;

        View view;
        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
        target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
        view7f090635 = view;
        // The debouncing listener drops a click that arrives right after another, so a double tap
        // does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        view7f090624 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rcvPaymentRecords = Utils.findRequiredViewAsType(source, R.id.rcv_payment_records, "field 'rcvPaymentRecords'", RecyclerView.class);
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        PropertyPaymentRecordsActivity target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitlebar = null;
        target.tvType = null;
        target.tvTime = null;
        target.rcvPaymentRecords = null;
        target.ptrFrame = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // click handlers.
        view7f090635.setOnClickListener(null);
        view7f090635 = null;
        view7f090624.setOnClickListener(null);
        view7f090624 = null;
    }
}
