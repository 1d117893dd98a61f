/*
 * Looks up the title bar and the address text in a view tree and stores them on the activity.
 * unbind() clears both fields and forgets the activity, so calling it twice throws.
 */
package com.melreza.xch.view.house.tab.tabkeys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class SharePwdActivity_ViewBinding implements Unbinder {
    private SharePwdActivity target;

    public SharePwdActivity_ViewBinding(SharePwdActivity target) {
        // The decor view serves as the root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public SharePwdActivity_ViewBinding(SharePwdActivity target, View source) {
        this.target = target;
        // Throws when the id is absent or the view has a different type.
        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        SharePwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitlebar = null;
        target.tvAddress = null;
    }
}
