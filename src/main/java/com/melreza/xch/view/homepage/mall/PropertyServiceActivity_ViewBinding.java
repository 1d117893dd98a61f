/*
 * Binds the activity's title bar, tab layout and pager fields, and clears them again. The
 * one-argument constructor searches the window's decor view, and so the whole activity layout, by
 * passing it to the two-argument form. That form finds each id and casts it; if a view is missing
 * or of another type, the field name appears in the error raised. unbind sets the target and all
 * three fields to null, and throws IllegalStateException if it is called twice.
 */
package com.melreza.xch.view.homepage.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;
import com.melreza.xch.widget.other.SwitchViewPager;

import widget.xch.titlebar.MainTitleBar;

public class PropertyServiceActivity_ViewBinding implements Unbinder {
    private PropertyServiceActivity target;

    @UiThread
    public PropertyServiceActivity_ViewBinding(PropertyServiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PropertyServiceActivity_ViewBinding(PropertyServiceActivity target, View source) {
        this.target = target;

        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.tabService = Utils.findRequiredViewAsType(source, R.id.tab_service, "field 'tabService'", TabLayout.class);
        target.vpSevice = Utils.findRequiredViewAsType(source, R.id.vp_sevice, "field 'vpSevice'", SwitchViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PropertyServiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitlebar = null;
        target.tabService = null;
        target.vpSevice = null;
    }
}
