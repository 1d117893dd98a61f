/*
 * Connects PropertyRepairActivity's view fields to views in its window and sends clicks on three
 * views to the activity's OnClick method. The constructor looks up each required view by id under
 * a root view, casts it to the field's type and stores it straight into the activity's fields. The
 * three clickable views are also kept in this object's own fields. unbind reverses all of this: it
 * clears every bound field on the activity and detaches the three listeners. It works only once,
 * because a second call finds target null and throws.
 */
package com.melreza.xch.view.property.propertyrepair;

import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

/** @noinspection ConstantConditions*/
public class PropertyRepairActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; set to null by unbind, which is how a repeated unbind is detected.
     */
    private PropertyRepairActivity target;

    /**
     * Views that received click listeners, kept only so unbind can remove those listeners again.
     */
    private View view7f0905f0;
    private View view7f090499;
    private View view7f090093;

    public PropertyRepairActivity_ViewBinding(PropertyRepairActivity target) {
        // Searches from the window's decor view, so the content view must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public PropertyRepairActivity_ViewBinding(final PropertyRepairActivity target, View source) {
        this.target = target;

        View view;
        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        // One lookup serves both the field and the click handler, and the description names both
        // uses so that a missing-view error reports each of them.
        view = Utils.findRequiredView(source, R.id.tv_repair_address, "field 'tvRepairAddress' and method 'OnClick'");
        target.tvRepairAddress = Utils.castView(view, R.id.tv_repair_address, "field 'tvRepairAddress'", TextView.class);
        view7f0905f0 = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap
        // reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on, so the single OnClick method shared by all three
                // listeners can branch on its id.
                target.OnClick(p0);
            }
        });
        target.tvRepairTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_time, "field 'tvRepairTime'", TextView.class);
        target.etRepairContent = Utils.findRequiredViewAsType(source, R.id.et_repair_content, "field 'etRepairContent'", EditText.class);
        // Looked up by id iv_repair_name but cast to TextView; the cast throws here at bind time
        // if that view is not a TextView.
        target.tvRepairName = Utils.findRequiredViewAsType(source, R.id.iv_repair_name, "field 'tvRepairName'", TextView.class);
        target.tvRepairPhone = Utils.findRequiredViewAsType(source, R.id.tv_repair_phone, "field 'tvRepairPhone'", TextView.class);
        target.rbPersonalRepair = Utils.findRequiredViewAsType(source, R.id.rb_personal_repair, "field 'rbPersonalRepair'", RadioButton.class);
        target.rbPublicRepair = Utils.findRequiredViewAsType(source, R.id.rb_public_repair, "field 'rbPublicRepair'", RadioButton.class);
        target.rgRepairType = Utils.findRequiredViewAsType(source, R.id.rg_repair_type, "field 'rgRepairType'", RadioGroup.class);
        target.glRepairImg = Utils.findRequiredViewAsType(source, R.id.gl_repair_img, "field 'glRepairImg'", GridLayout.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.llRepairTimeTitle = Utils.findRequiredViewAsType(source, R.id.repair_time_title, "field 'llRepairTimeTitle'", LinearLayout.class);
        target.llAddressPersonal = Utils.findRequiredViewAsType(source, R.id.ll_address_personal, "field 'llAddressPersonal'", LinearLayout.class);
        target.llAddressPublic = Utils.findRequiredViewAsType(source, R.id.ll_address_public, "field 'llAddressPublic'", LinearLayout.class);
        // time_pick and btn_commit have no field on the activity, so only a listener is attached
        // and the view is held here just for unbind.
        view = Utils.findRequiredView(source, R.id.time_pick, "method 'OnClick'");
        view7f090499 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'OnClick'");
        view7f090093 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PropertyRepairActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call hits the guard above.
        this.target = null;

        target.tbTitlebar = null;
        target.tvRepairAddress = null;
        target.tvRepairTime = null;
        target.etRepairContent = null;
        target.tvRepairName = null;
        target.tvRepairPhone = null;
        target.rbPersonalRepair = null;
        target.rbPublicRepair = null;
        target.rgRepairType = null;
        target.glRepairImg = null;
        target.etAddress = null;
        target.llRepairTimeTitle = null;
        target.llAddressPersonal = null;
        target.llAddressPublic = null;

        // Removing the listeners drops their captured reference to the activity, so the views no
        // longer point at it after unbind.
        view7f0905f0.setOnClickListener(null);
        view7f0905f0 = null;
        view7f090499.setOnClickListener(null);
        view7f090499 = null;
        view7f090093.setOnClickListener(null);
        view7f090093 = null;
    }
}
