/*
 * Fills HousePaymentItemsActivity's seven view fields from its layout and gives the pay button a
 * listener that calls onViewClicked. Only the pay button gets a listener, so it alone is kept in a
 * field for unbind to detach. unbind nulls the target first, so calling it twice throws.
 */
package com.melreza.xch.view.property.payment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class HousePaymentItemsActivity_ViewBinding implements Unbinder {
    private HousePaymentItemsActivity target;

    private View view2131296483;

    public HousePaymentItemsActivity_ViewBinding(HousePaymentItemsActivity target) {
        // Searches from the window's decor view, which covers the whole inflated content.
        this(target, target.getWindow().getDecorView());
    }

    public HousePaymentItemsActivity_ViewBinding(final HousePaymentItemsActivity target, View source) {
        this.target = target;

        View view;
        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
        target.tvTotalDone = Utils.findRequiredViewAsType(source, R.id.tv_total_done, "field 'tvTotalDone'", TextView.class);
        target.tvTotalToPay = Utils.findRequiredViewAsType(source, R.id.tv_total_to_pay, "field 'tvTotalToPay'", TextView.class);
        target.tvTotalShow = Utils.findRequiredViewAsType(source, R.id.tv_total_show, "field 'tvTotalShow'", TextView.class);
        // The pay button is found once and serves both the btnToPay field and the click method; if
        // it is absent, the failure names both.
        view = Utils.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onViewClicked'");
        target.btnToPay = Utils.castView(view, R.id.btn_to_pay, "field 'btnToPay'", Button.class);
        view2131296483 = view;
        // The anonymous listener holds the captured target, a link that unbind breaks by clearing
        // the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rcvPayments = Utils.findRequiredViewAsType(source, R.id.rcv_payments, "field 'rcvPayments'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HousePaymentItemsActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tbTitlebar = null;
        target.tvTotalCount = null;
        target.tvTotalDone = null;
        target.tvTotalToPay = null;
        target.tvTotalShow = null;
        target.btnToPay = null;
        target.rcvPayments = null;

        // Detaching the listener drops the view's reference back to the activity through this
        // binding.
        view2131296483.setOnClickListener(null);
        view2131296483 = null;
    }
}
