/*
 * Connects a PropertyRepairCommentMvpActivity to its views: it finds eleven widgets in the source
 * view by id and stores them in the activity's fields, and sends clicks on the commit button and
 * the phone view to the activity's OnClick. The one-argument constructor uses the window's decor
 * view as the search root. unbind undoes this by clearing the fields and removing both click
 * listeners, and it may run only once per instance.
 */
package com.melreza.xch.mvpImpl.ui.property.repair;

import am.widget.drawableratingbar.DrawableRatingBar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class PropertyRepairCommentMvpActivity_ViewBinding implements Unbinder {
    private PropertyRepairCommentMvpActivity target;

    /**
     * Keeps the commit button so unbind can remove its click listener; view7f09034f does the same
     * for the phone view.
     */
    private View view7f090093;
    private View view7f09034f;

    public PropertyRepairCommentMvpActivity_ViewBinding(PropertyRepairCommentMvpActivity target) {
        // Searches the whole window through its decor view, so it must run after the activity's
        // content view is set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public PropertyRepairCommentMvpActivity_ViewBinding(final PropertyRepairCommentMvpActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, quoting the field text given here, if the id is absent or
        // the view has another type, so every id in this list must exist in the layout.
        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.tvRepairContent = Utils.findRequiredViewAsType(source, R.id.tv_repair_content, "field 'tvRepairContent'", TextView.class);
        target.tvAttendantName = Utils.findRequiredViewAsType(source, R.id.tv_attendant_name, "field 'tvAttendantName'", TextView.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'startTime'", TextView.class);
        target.tvPropertyTime = Utils.findRequiredViewAsType(source, R.id.tv_property_time, "field 'tvPropertyTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.ratingSpeed = Utils.findRequiredViewAsType(source, R.id.rating_speed, "field 'ratingSpeed'", DrawableRatingBar.class);
        target.ratingAttitude = Utils.findRequiredViewAsType(source, R.id.rating_attitude, "field 'ratingAttitude'", DrawableRatingBar.class);
        target.ratingQuality = Utils.findRequiredViewAsType(source, R.id.rating_quality, "field 'ratingQuality'", DrawableRatingBar.class);
        target.assess_content = Utils.findRequiredViewAsType(source, R.id.et_assess_content, "field 'assess_content'", EditText.class);
        target.rcvAddImgs = Utils.findRequiredViewAsType(source, R.id.rcv_add_imgs, "field 'rcvAddImgs'", RecyclerView.class);
        // The single local `view` is reused for each clickable view, so it is copied into its own
        // field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'OnClick'");
        view7f090093 = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double
        // tap on commit reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same OnClick with the clicked view, so the activity has
                // to tell commit and phone apart by the view's id.
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone, "method 'OnClick'");
        view7f09034f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PropertyRepairCommentMvpActivity target = this.target;
        // Because target is nulled right after this check, a second unbind call fails here instead
        // of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitlebar = null;
        target.tvRepairContent = null;
        target.tvAttendantName = null;
        target.startTime = null;
        target.tvPropertyTime = null;
        target.tvEndTime = null;
        target.ratingSpeed = null;
        target.ratingAttitude = null;
        target.ratingQuality = null;
        target.assess_content = null;
        target.rcvAddImgs = null;

        // Removing the listeners drops their anonymous-class references to the old target, so the
        // views no longer hold on to the activity.
        view7f090093.setOnClickListener(null);
        view7f090093 = null;
        view7f09034f.setOnClickListener(null);
        view7f09034f = null;
    }
}
