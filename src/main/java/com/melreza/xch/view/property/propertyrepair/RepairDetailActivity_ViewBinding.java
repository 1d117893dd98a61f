/*
 * Binds the activity's annotated view fields by looking up each id in a root view and casting it
 * to the field's type, and undoes that on unbind. The one-argument constructor uses the activity
 * window's decor view as the root. unbind may run only once.
 */
package com.melreza.xch.view.property.propertyrepair;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class RepairDetailActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound; unbind sets it to null, which is how a second call is detected.
     */
    private RepairDetailActivity target;

    public RepairDetailActivity_ViewBinding(RepairDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails if the id is missing or the view has the wrong type; the quoted field name
     * is used in that error message.
     */
    public RepairDetailActivity_ViewBinding(RepairDetailActivity target, View source) {
        this.target = target;

        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.tvHandleType = Utils.findRequiredViewAsType(source, R.id.tv_handle_type, "field 'tvHandleType'", TextView.class);
        target.tvRevisionType = Utils.findRequiredViewAsType(source, R.id.tv_revision_type, "field 'tvRevisionType'", TextView.class);
        target.tvRevisionName = Utils.findRequiredViewAsType(source, R.id.tv_revision_name, "field 'tvRevisionName'", TextView.class);
        target.tvRevisionPhone = Utils.findRequiredViewAsType(source, R.id.tv_revision_phone, "field 'tvRevisionPhone'", TextView.class);
        target.tvRevisionAddress = Utils.findRequiredViewAsType(source, R.id.tv_revision_address, "field 'tvRevisionAddress'", TextView.class);
        target.tvRevisionContent = Utils.findRequiredViewAsType(source, R.id.tv_revision_content, "field 'tvRevisionContent'", TextView.class);
        target.llRevisionTime = Utils.findRequiredViewAsType(source, R.id.ll_revision_time, "field 'llRevisionTime'", LinearLayout.class);
        target.llRepairImgItem = Utils.findRequiredViewAsType(source, R.id.ll_repair_img_item, "field 'llRepairImgItem'", LinearLayout.class);
        target.llRepairProgress = Utils.findRequiredViewAsType(source, R.id.ll_repair_progress, "field 'llRepairProgress'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RepairDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity keeps no references to its views after teardown.
        target.tbTitlebar = null;
        target.tvHandleType = null;
        target.tvRevisionType = null;
        target.tvRevisionName = null;
        target.tvRevisionPhone = null;
        target.tvRevisionAddress = null;
        target.tvRevisionContent = null;
        target.llRevisionTime = null;
        target.llRepairImgItem = null;
        target.llRepairProgress = null;
    }
}
