/*
 * Connects ApplyHouseKeyMvpActivity's view fields and click handler to its layout. The constructor
 * looks up each view by id, assigns the activity's fields, and routes clicks on the three picker
 * fields and the verify button to OnClick through debouncing listeners. unbind() reverses this
 * once, nulling the fields and removing the listeners; a second call throws IllegalStateException.
 */
package com.melreza.xch.mvpImpl.ui.house.keys;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class ApplyHouseKeyMvpActivity_ViewBinding implements Unbinder {
    private ApplyHouseKeyMvpActivity target;

    private View view7f090193;
    private View view7f09017b;
    private View view7f09019d;
    private View view7f090085;

    /**
     * Uses the window's decor view as the root, so every id is searched in the activity's whole
     * view tree.
     */
    public ApplyHouseKeyMvpActivity_ViewBinding(ApplyHouseKeyMvpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplyHouseKeyMvpActivity_ViewBinding(final ApplyHouseKeyMvpActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with the given description when the id is missing or has the
        // wrong type, so a layout mismatch surfaces at bind time rather than later as a null
        // field.
        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        view = Utils.findRequiredView(source, R.id.et_issue, "field 'etIssue' and method 'OnClick'");
        target.etIssue = Utils.castView(view, R.id.et_issue, "field 'etIssue'", EditText.class);
        // The view is kept so unbind can remove its listener.
        view7f090193 = view;
        // The debouncing listener collapses rapid repeated taps into one call, so a double tap
        // does not open two pick dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_building, "field 'etBuilding' and method 'OnClick'");
        target.etBuilding = Utils.castView(view, R.id.et_building, "field 'etBuilding'", EditText.class);
        view7f09017b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_unit, "field 'etUnit' and method 'OnClick'");
        target.etUnit = Utils.castView(view, R.id.et_unit, "field 'etUnit'", EditText.class);
        view7f09019d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.etRoomNo = Utils.findRequiredViewAsType(source, R.id.et_room_no, "field 'etRoomNo'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        // The verify button is only wired for clicks and is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.btn_auth_owner, "method 'OnClick'");
        view7f090085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyHouseKeyMvpActivity target = this.target;
        // target is cleared before anything else, so a repeated unbind fails at once instead of
        // touching the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitlebar = null;
        target.etIssue = null;
        target.etBuilding = null;
        target.etUnit = null;
        target.etRoomNo = null;
        target.etName = null;
        target.etPhone = null;

        // Listeners are removed so the views no longer hold references that lead back to the
        // activity.
        view7f090193.setOnClickListener(null);
        view7f090193 = null;
        view7f09017b.setOnClickListener(null);
        view7f09017b = null;
        view7f09019d.setOnClickListener(null);
        view7f09019d = null;
        view7f090085.setOnClickListener(null);
        view7f090085 = null;
    }
}
