/*
 * Binds the activity's views for ButterKnife: the constructors look up the title bar, the two
 * totals TextViews and the RecyclerView in the source view, store them in the activity's fields,
 * and route clicks on the pay button to onViewClicked through a debouncing listener. unbind
 * reverses this: it clears the fields and the listener and can run only once.
 */
package com.melreza.xch.view.property.paymentre;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class PropertyPaymentTimeClipActivitiy_ViewBinding implements Unbinder {
    private PropertyPaymentTimeClipActivitiy target;

    /**
     * Keeps the pay button so that unbind can remove its click listener.
     */
    private View view2131296483;

    public PropertyPaymentTimeClipActivitiy_ViewBinding(PropertyPaymentTimeClipActivitiy target) {
        // With no source view given, the window's decor view is searched, so this must run after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public PropertyPaymentTimeClipActivitiy_ViewBinding(final PropertyPaymentTimeClipActivitiy target, View source) {
        this.target = target;

        View view;
        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.tvItemsCount = Utils.findRequiredViewAsType(source, R.id.tv_items_count, "field 'tvItemsCount'", TextView.class);
        target.tvTotalPayment = Utils.findRequiredViewAsType(source, R.id.tv_total_payment, "field 'tvTotalPayment'", TextView.class);
        target.rcvPaymentTimeClip = Utils.findRequiredViewAsType(source, R.id.rcv_payment_time_clip, "field 'rcvPaymentTimeClip'", RecyclerView.class);
        // findRequiredView throws if the layout has no pay button, naming the method it was meant
        // for.
        view = Utils.findRequiredView(source, R.id.btn_to_pay, "method 'onViewClicked'");
        view2131296483 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PropertyPaymentTimeClipActivitiy target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitlebar = null;
        target.tvItemsCount = null;
        target.tvTotalPayment = null;
        target.rcvPaymentTimeClip = null;

        view2131296483.setOnClickListener(null);
        view2131296483 = null;
    }
}
