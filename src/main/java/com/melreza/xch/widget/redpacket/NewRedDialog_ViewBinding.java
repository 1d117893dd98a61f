/*
 * Connects a NewRedDialog to its inflated layout: the constructor looks up each view by id,
 * assigns the dialog's fields, and routes taps on the open button and the close button to
 * onViewClicked. unbind reverses this, clearing the fields and listeners, and may run only once
 * per binding.
 */
package com.melreza.xch.widget.redpacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

public class NewRedDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private NewRedDialog target;

    /**
     * Kept only so unbind can remove the click listeners installed here.
     */
    private View tvOpenPktClickView;
    private View btnCloseClickView;

    public NewRedDialog_ViewBinding(final NewRedDialog target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is absent or the
        // view has the wrong type, so a layout that drops one of these ids fails at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAdOffer = Utils.findRequiredViewAsType(source, R.id.tv_ad_offer, "field 'tvAdOffer'", TextView.class);
        target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.llImageAds = Utils.findRequiredViewAsType(source, R.id.ll_image_ads, "field 'llImageAds'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.tv_open_pkt, "field 'tvOpenPkt' and method 'onViewClicked'");
        target.tvOpenPkt = Utils.castView(view, R.id.tv_open_pkt, "field 'tvOpenPkt'", TextView.class);
        tvOpenPktClickView = view;
        // The debouncing listener ignores taps until it re-enables itself after a previous tap, so
        // a second quick tap does not reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_close has no field in the dialog; only its click is bound.
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
        btnCloseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewRedDialog target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvAdOffer = null;
        target.ivContent = null;
        target.tvContent = null;
        target.llImageAds = null;
        target.tvOpenPkt = null;

        // Removing the listeners drops the views' references back to the dialog.
        tvOpenPktClickView.setOnClickListener(null);
        tvOpenPktClickView = null;
        btnCloseClickView.setOnClickListener(null);
        btnCloseClickView = null;
    }
}
