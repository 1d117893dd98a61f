/*
 * Fills the activity's three @BindView fields from views found by id and clears them again on
 * unbind. ButterKnife.bind(this) in the activity returns an instance of this class, which is kept
 * as its Unbinder. Utils.findRequiredViewAsType fails at once when a view is missing or has the
 * wrong type, instead of leaving a null field.
 */
package com.melreza.xch.mvpImpl.ui.index.infomation;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import widget.xch.titlebar.MainTitleBar;

public class IndexQuickHelpMvpActivity_ViewBinding implements Unbinder {
    private IndexQuickHelpMvpActivity target;

    @UiThread
    public IndexQuickHelpMvpActivity_ViewBinding(IndexQuickHelpMvpActivity target) {
        // Searches from the window's decor view, so setContentView must already have run for the
        // ids to be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IndexQuickHelpMvpActivity_ViewBinding(IndexQuickHelpMvpActivity target, View source) {
        this.target = target;

        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.rcvYellowPage = Utils.findRequiredViewAsType(source, R.id.rcv_yellow_page, "field 'rcvYellowPage'", RecyclerView.class);
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        IndexQuickHelpMvpActivity target = this.target;
        // Nulling target after the check makes a second unbind throw instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitlebar = null;
        target.rcvYellowPage = null;
        target.ptrFrame = null;
    }
}
