/*
 * Connects HouseAddActivity to its layout. It looks up the title bar and five text views, writes
 * them into the activity's fields, and gives those five views and the confirm button click
 * listeners that forward to onViewClicked. The clicked views are kept in fields so unbind can
 * detach their listeners and then null everything. unbind may run only once; a second call throws.
 */
package com.melreza.xch.view.property.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class HouseAddActivity_ViewBinding implements Unbinder {
    /**
     * Set once by the constructor and cleared by unbind; a null value marks the bindings as
     * already released.
     */
    private HouseAddActivity target;

    /**
     * Each of these six fields holds one view that received a click listener, kept only so unbind
     * can remove it; this one holds tv_community.
     */
    private View view2131297551;
    private View view2131297806;
    private View view2131297515;
    private View view2131297848;
    private View view2131297622;
    private View view2131296406;

    public HouseAddActivity_ViewBinding(HouseAddActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public HouseAddActivity_ViewBinding(final HouseAddActivity target, View source) {
        this.target = target;

        View view;
        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        // One lookup serves both the field and the click method, so a missing view is reported
        // with both names in the message.
        view = Utils.findRequiredView(source, R.id.tv_community, "field 'tvCommunity' and method 'onViewClicked'");
        target.tvCommunity = Utils.castView(view, R.id.tv_community, "field 'tvCommunity'", TextView.class);
        view2131297551 = view;
        // The listener captures the final target, which is why unbind must detach it to drop that
        // reference.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onViewClicked'");
        target.tvSet = Utils.castView(view, R.id.tv_set, "field 'tvSet'", TextView.class);
        view2131297806 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_building, "field 'tvBuilding' and method 'onViewClicked'");
        target.tvBuilding = Utils.castView(view, R.id.tv_building, "field 'tvBuilding'", TextView.class);
        view2131297515 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tvUnit' and method 'onViewClicked'");
        target.tvUnit = Utils.castView(view, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        view2131297848 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_house_no, "field 'tvHouseNo' and method 'onViewClicked'");
        target.tvHouseNo = Utils.castView(view, R.id.tv_house_no, "field 'tvHouseNo'", TextView.class);
        view2131297622 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The confirm button is looked up only for its click; the activity has no field for it, so
        // no cast is done.
        view = Utils.findRequiredView(source, R.id.btn_confirm_add, "method 'onViewClicked'");
        view2131296406 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HouseAddActivity target = this.target;
        // Guards against a second unbind; the check works because target is nulled right after it.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tbTitlebar = null;
        target.tvCommunity = null;
        target.tvSet = null;
        target.tvBuilding = null;
        target.tvUnit = null;
        target.tvHouseNo = null;

        // Removing each listener breaks the view-to-activity link held through the anonymous
        // listener classes.
        view2131297551.setOnClickListener(null);
        view2131297551 = null;
        view2131297806.setOnClickListener(null);
        view2131297806 = null;
        view2131297515.setOnClickListener(null);
        view2131297515 = null;
        view2131297848.setOnClickListener(null);
        view2131297848 = null;
        view2131297622.setOnClickListener(null);
        view2131297622 = null;
        view2131296406.setOnClickListener(null);
        view2131296406 = null;
    }
}
