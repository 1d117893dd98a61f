/*
 * Looks up each required view of AuthoizeActivity by id and stores it in the matching field;
 * unbind clears those fields again.
 */
package com.melreza.xch.view.house.tab.tabkeys;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import widget.xch.titlebar.MainTitleBar;

public class AuthoizeActivity_ViewBinding implements Unbinder {
    private AuthoizeActivity target;

    public AuthoizeActivity_ViewBinding(AuthoizeActivity target) {
        // With no explicit root, views are searched from the window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public AuthoizeActivity_ViewBinding(AuthoizeActivity target, View source) {
        this.target = target;

        target.tvAuthhome = Utils.findRequiredViewAsType(source, R.id.tv_authhome, "field 'tvAuthhome'", TextView.class);
        target.listAuth = Utils.findRequiredViewAsType(source, R.id.list_auth, "field 'listAuth'", ListView.class);
        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        AuthoizeActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks this binding as used up.
        this.target = null;

        target.tvAuthhome = null;
        target.listAuth = null;
        target.tbTitlebar = null;
        target.ptrFrame = null;
    }
}
