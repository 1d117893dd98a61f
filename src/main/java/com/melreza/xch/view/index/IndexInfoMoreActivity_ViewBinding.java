/*
 * Assigns the title bar, list and pull-to-refresh frame fields of the list activity from its
 * layout. A missing id or a view of another type fails at bind time. unbind detaches the target
 * before nulling the three fields, so a second call throws IllegalStateException.
 */
package com.melreza.xch.view.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import widget.xch.titlebar.MainTitleBar;

public class IndexInfoMoreActivity_ViewBinding implements Unbinder {
    private IndexInfoMoreActivity target;

    public IndexInfoMoreActivity_ViewBinding(IndexInfoMoreActivity target) {
        // With no explicit root view, lookups search the window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    public IndexInfoMoreActivity_ViewBinding(IndexInfoMoreActivity target, View source) {
        this.target = target;

        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.rcvInfos = Utils.findRequiredViewAsType(source, R.id.rcv_infos, "field 'rcvInfos'", RecyclerView.class);
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        IndexInfoMoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitlebar = null;
        target.rcvInfos = null;
        target.ptrFrame = null;
    }
}
