/*
 * Binds the three views of MoneyMvpActivity's layout into its fields and clears them again. The
 * one-argument constructor searches the window's decor view, the two-argument one searches any
 * root it is given, and unbind nulls the fields once.
 */
package com.melreza.xch.mvpImpl.ui.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import widget.xch.titlebar.MainTitleBar;

public class MoneyMvpActivity_ViewBinding implements Unbinder {
    private MoneyMvpActivity target;

    @UiThread
    public MoneyMvpActivity_ViewBinding(MoneyMvpActivity target) {
        // Uses the whole window as the search root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoneyMvpActivity_ViewBinding(MoneyMvpActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, so a
        // layout missing any of these ids fails at bind time.
        target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
        target.rcvMoney = Utils.findRequiredViewAsType(source, R.id.rcv_money, "field 'rcvMoney'", RecyclerView.class);
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoneyMvpActivity target = this.target;
        // A second unbind throws here because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitlebar = null;
        target.rcvMoney = null;
        target.ptrFrame = null;
    }
}
