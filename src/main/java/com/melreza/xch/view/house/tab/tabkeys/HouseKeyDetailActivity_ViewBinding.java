/*
 * Binds HouseKeyDetailActivity's views by id and routes taps on the common, top and share buttons
 * to its onViewClicked, which tells them apart by view id. Each clickable view is also kept in a
 * field here, so unbind can detach its listener. unbind then nulls the activity's view fields and
 * can run only once.
 */
package com.melreza.xch.view.house.tab.tabkeys;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class HouseKeyDetailActivity_ViewBinding implements Unbinder {
    private HouseKeyDetailActivity target;

    /**
     * Held so unbind can remove the click listeners; the share button has no field in the
     * activity, so this is the only reference to it here.
     */
    private View btnUsualView;
    private View btnTopView;
    private View btnShareView;

    public HouseKeyDetailActivity_ViewBinding(HouseKeyDetailActivity target) {
        // Searches from the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public HouseKeyDetailActivity_ViewBinding(final HouseKeyDetailActivity target, View source) {
        this.target = target;

        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        View view;
        // The view is looked up once and kept in view for the listener, then cast with a check
        // that it is a Button.
        target.btnUsual = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_usual, "field 'btnUsual' and method 'onViewClicked'"), R.id.btn_usual, "field 'btnUsual'", Button.class);
        btnUsualView = view;
        // The debouncing listener drops repeat taps that arrive in quick succession, before the
        // previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.btnTop = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_top, "field 'btnTop' and method 'onViewClicked'"), R.id.btn_top, "field 'btnTop'", Button.class);
        btnTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvKeyAddress = Utils.findRequiredViewAsType(source, R.id.tv_key_address, "field 'tvKeyAddress'", TextView.class);
        target.tvKeyStatus = Utils.findRequiredViewAsType(source, R.id.tv_key_status, "field 'tvKeyStatus'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        // The share button gets a listener but no field in the activity.
        view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
        btnShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        HouseKeyDetailActivity target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitlebar = null;
        target.btnUsual = null;
        target.btnTop = null;
        target.tvKeyAddress = null;
        target.tvKeyStatus = null;
        target.tvName = null;
        target.tvPhone = null;

        // Each listener holds the final target it calls onViewClicked on, so removing the
        // listeners drops those references to the activity.
        btnUsualView.setOnClickListener(null);
        btnUsualView = null;
        btnTopView.setOnClickListener(null);
        btnTopView = null;
        btnShareView.setOnClickListener(null);
        btnShareView = null;
    }
}
