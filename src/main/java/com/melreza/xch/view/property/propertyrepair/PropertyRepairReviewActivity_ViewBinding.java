/*
 * Assigns the review screen's title bar, text field and commit button to the activity's fields by
 * id, and sets them to null again on unbind. No click listeners are attached here, so the activity
 * wires the commit click itself. unbind may run only once and throws on a second call.
 */
package com.melreza.xch.view.property.propertyrepair;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

/** @noinspection ConstantConditions*/
public class PropertyRepairReviewActivity_ViewBinding implements Unbinder {
    private PropertyRepairReviewActivity target;

    public PropertyRepairReviewActivity_ViewBinding(PropertyRepairReviewActivity target) {
        // Searches from the window's decor view, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public PropertyRepairReviewActivity_ViewBinding(PropertyRepairReviewActivity target, View source) {
        this.target = target;

        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.etAddReview = Utils.findRequiredViewAsType(source, R.id.et_add_review, "field 'etAddReview'", EditText.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    }

    @Override
    public void unbind() {
        PropertyRepairReviewActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitlebar = null;
        target.etAddReview = null;
        target.btnCommit = null;
    }
}
