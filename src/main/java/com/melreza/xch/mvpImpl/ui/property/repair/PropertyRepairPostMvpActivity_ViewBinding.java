/*
 * Fills the title bar, tab layout and pager fields of PropertyRepairPostMvpActivity from the
 * source view by id, and clears them again in unbind. The one-argument constructor searches the
 * activity's decor view. unbind may run only once, because a repeat call finds the target already
 * null and throws.
 */
package com.melreza.xch.mvpImpl.ui.property.repair;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;
import com.melreza.xch.widget.other.SwitchViewPager;

import widget.xch.titlebar.MainTitleBar;

public class PropertyRepairPostMvpActivity_ViewBinding implements Unbinder {
    private PropertyRepairPostMvpActivity target;

    public PropertyRepairPostMvpActivity_ViewBinding(PropertyRepairPostMvpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PropertyRepairPostMvpActivity_ViewBinding(PropertyRepairPostMvpActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has a different type, so the layout
        // must contain all three.
        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.tabRepairType = Utils.findRequiredViewAsType(source, R.id.tab_repair_type, "field 'tabRepairType'", TabLayout.class);
        target.vpRepair = Utils.findRequiredViewAsType(source, R.id.vp_repair, "field 'vpRepair'", SwitchViewPager.class);
    }

    @Override
    public void unbind() {
        PropertyRepairPostMvpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields are cleared is what makes a second unbind fail at the
        // check above.
        this.target = null;

        target.tbTitlebar = null;
        target.tabRepairType = null;
        target.vpRepair = null;
    }
}
