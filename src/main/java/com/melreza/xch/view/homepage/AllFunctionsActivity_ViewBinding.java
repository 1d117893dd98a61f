/*
 * Fills AllFunctionsActivity's title bar and menu list fields by view ID, and clears them again on
 * unbind. Once cleared, it refuses to unbind a second time.
 */
package com.melreza.xch.view.homepage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class AllFunctionsActivity_ViewBinding implements Unbinder {
    private AllFunctionsActivity target;

    public AllFunctionsActivity_ViewBinding(AllFunctionsActivity target) {
        // Without an explicit root, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AllFunctionsActivity_ViewBinding(AllFunctionsActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the ID is absent or the view has another type, and
        // names the field in its message.
        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.rcvMenuGroup = Utils.findRequiredViewAsType(source, R.id.rcv_menu_group, "field 'rcvMenuGroup'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AllFunctionsActivity target = this.target;
        if (target == null) {
            // A second unbind is rejected rather than ignored.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tbTitlebar = null;
        target.rcvMenuGroup = null;
    }
}
