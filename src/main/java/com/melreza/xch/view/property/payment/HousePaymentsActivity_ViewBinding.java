/*
 * Looks up HousePaymentsActivity's title bar, right title text, house name and payment list. It
 * also attaches a click listener to the confirm-payment button that forwards to onViewClicked. The
 * button has no activity field and is kept here only so unbind can detach its listener. unbind
 * clears the target first, so a second call throws.
 */
package com.melreza.xch.view.property.payment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class HousePaymentsActivity_ViewBinding implements Unbinder {
    private HousePaymentsActivity target;

    private View view2131296409;

    public HousePaymentsActivity_ViewBinding(HousePaymentsActivity target) {
        // The decor view is the search root, so all ids in the content view are reachable.
        this(target, target.getWindow().getDecorView());
    }

    public HousePaymentsActivity_ViewBinding(final HousePaymentsActivity target, View source) {
        this.target = target;

        View view;
        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.tvTitleRigh = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRigh'", TextView.class);
        target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
        target.rcvPayments = Utils.findRequiredViewAsType(source, R.id.rcv_payments, "field 'rcvPayments'", RecyclerView.class);
        // Looked up for its click handler alone; no cast is needed because no field receives it.
        view = Utils.findRequiredView(source, R.id.btn_confirm_payment, "method 'onViewClicked'");
        view2131296409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HousePaymentsActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tbTitlebar = null;
        target.tvTitleRigh = null;
        target.tvHouseName = null;
        target.rcvPayments = null;

        view2131296409.setOnClickListener(null);
        view2131296409 = null;
    }
}
